#!/usr/bin/env python3
"""Stand-in for the app's own API server (BriralixConfig: https://api.example/api/app/v2/),
which can't be had.

It serves every endpoint the app's Retrofit services call (docs: /work/shared/maps/map-sc.md,
section 2) with the JSON envelopes the app's data classes read (Gson, snake_case keys), and does
the real work: signs users up and in (salted password hashes, random bearer tokens), marks
coupons used, records check-ins, stamps, points and promo codes. State lives in memory, seeded
from data.json (a fresh copy per process). Standard library only.

    python3 stubs/server/server.py [--port N] [--data PATH]

Prints one line "listening on PORT" once it accepts requests (port 0 picks a free port).
URL layout: API under /api/app/v2/, the Shopify user scripts under /shopify/, and a plain HTML
page per message under /web/messages/{id} (the message links point there). The images the seed
names at http://127.0.0.1/assets/... are served from the server's own origin (the address it
listens on, the seed's names rewritten to it) as plain placeholder PNGs under /assets/.
"""
import argparse
import copy
import hashlib
import hmac
import json
import math
import os
import re
import secrets
import sys
import struct
import threading
import traceback
import zlib
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

API_PREFIX = "/api/app/v2/"
SHOPIFY_PREFIX = "/shopify/"
JST = timezone(timedelta(hours=9))
EMAIL_RE = re.compile(r"^[^@\s]+@[^@\s]+\.[^@\s]+$")
PBKDF2_ROUNDS = 100_000

def now():
    return datetime.now(JST).replace(microsecond=0)

def iso(dt):
    return dt.isoformat() if dt else None

def days(n):
    """ISO time n days from now (negative = in the past)."""
    return iso(now() + timedelta(days=n))

class ApiError(Exception):
    """Answered as {"errors": {title, detail, error_code, status_code}} with that HTTP status."""

    def __init__(self, status, title, detail, code):
        super().__init__(detail)
        self.status, self.title, self.detail, self.code = status, title, detail, code

    def body(self):
        return {"errors": {"title": self.title, "detail": self.detail,
                           "error_code": self.code, "status_code": self.status}}

def invalid(detail, code="invalid_parameter", title="Invalid input"):
    return ApiError(422, title, detail, code)

def not_found(what):
    return ApiError(404, "Not found", f"{what} was not found.", "not_found")

def hash_password(password, salt=None):
    salt = salt or secrets.token_hex(8)
    digest = hashlib.pbkdf2_hmac("sha256", password.encode(), salt.encode(), PBKDF2_ROUNDS).hex()
    return f"pbkdf2_sha256${PBKDF2_ROUNDS}${salt}${digest}"

def check_password(password, stored):
    try:
        _, rounds, salt, digest = stored.split("$")
    except (AttributeError, ValueError):
        return False
    got = hashlib.pbkdf2_hmac("sha256", str(password).encode(), salt.encode(), int(rounds)).hex()
    return hmac.compare_digest(got, digest)

def parse_birthday(value):
    """Answers the calendar date as written ("1990-04-01"): a date-only ISO string reads back as
    local midnight in Gson, so the day never shifts with the device's time zone. Accepts ISO-8601,
    yyyy/MM/dd, Gson's default "MMM d, yyyy h:mm:ss a" (with or without the comma) or epoch ms."""
    if value in (None, ""):
        return None
    if isinstance(value, (int, float)) and not isinstance(value, bool):
        return datetime.fromtimestamp(value / 1000, JST).date().isoformat()
    text = str(value).replace("\u202f", " ").strip()
    try:
        return datetime.fromisoformat(text.replace("Z", "+00:00")).date().isoformat()
    except ValueError:
        pass
    for fmt in ("%Y/%m/%d", "%b %d, %Y %I:%M:%S %p", "%b %d, %Y, %I:%M:%S %p", "%Y%m%d"):
        try:
            return datetime.strptime(text, fmt).date().isoformat()
        except ValueError:
            continue
    raise invalid("birthday is not a valid date.")

GENDERS = {"male": 0, "female": 1, "other": 2, "0": 0, "1": 1, "2": 2}

def parse_gender(value):
    """Gender travels as int 0 male, 1 female, 2 other; labels are accepted too."""
    if value in (None, ""):
        return None
    if str(value).strip().lower() not in GENDERS:
        raise invalid("gender must be 0 (male), 1 (female) or 2 (other).")
    return GENDERS[str(value).strip().lower()]

def parse_body(raw):
    """JSON object if it parses as one, else x-www-form-urlencoded; "user[email]" nests."""
    if not raw.strip():
        return {}
    try:
        value = json.loads(raw)
        if isinstance(value, dict):
            return value
    except ValueError:
        pass
    out = {}
    for key, value in parse_qsl(raw.decode("utf-8", "replace"), keep_blank_values=True):
        parts = re.findall(r"[^\[\]]+", key) or [key]
        node = out
        for part in parts[:-1]:
            if not isinstance(node.get(part), dict):
                node[part] = {}
            node = node[part]
        node[parts[-1]] = value
    return out

def version_tuple(text):
    return tuple(int(n) for n in re.findall(r"\d+", text or "")[:3]) or (0,)

def page_of(items, query, default_per=20):
    """Slices one page; answers the ListResponse envelope pieces (data, has_next)."""
    try:
        page = max(1, int(query.get("page") or 1))
        per = max(1, min(100, int(query.get("per") or default_per)))
    except ValueError:
        raise ApiError(400, "Bad request", "page and per must be numbers.", "bad_request")
    start = (page - 1) * per
    return items[start:start + per], start + per < len(items)

def listing(items, query, default_per=20):
    data, has_next = page_of(items, query, default_per)
    return {"data": data, "meta": {"has_next": has_next}}

def distance_km(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lng2 - lng1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(a))

def resource(rid, attributes, url=None):
    return {"id": str(rid), "attributes": attributes, "links": {"url": url}}

class Store:
    """All server state, seeded from data.json; one lock guards every change."""

    def __init__(self, seed):
        self.lock = threading.RLock()
        self.seed = copy.deepcopy(seed)
        self.mini_apps = self.seed["mini_apps"]
        self.coupon_defs = {c["key"]: c for c in self.seed["coupons"]}
        self.users, self.tokens, self.user_coupons = {}, {}, {}
        self.transactions, self.checkins, self.device_tokens = [], [], []
        self.multipass_tokens, self.migration_tokens, self.deleted = {}, {}, []
        self.line_links, self.social_plus_ids, self.outbox = {}, {}, []
        self.next_id = {"user": 1, "coupon": 1, "tx": 1}
        for m in self.seed["messages"]:
            m["sent_at"] = days(-m["sent_days_ago"])
        for o in self.seed["orders"]:
            o["ordered_at"] = days(-o["days_ago"])
        for seeded in self.seed["users"]:
            self._add_seed_user(seeded)

    def new_id(self, kind):
        value = self.next_id[kind]
        self.next_id[kind] += 1
        return value

    def _add_seed_user(self, s):
        user = self.make_user(s, s.get("password_hash") or hash_password(s["password"]))
        for c in s.get("coupons", []):
            uc = self.issue_coupon(user, c["coupon"])
            if c.get("used_days_ago") is not None:
                uc["used_at"] = uc["confirmed_at"] = days(-c["used_days_ago"])
            if c.get("confirmed"):
                uc["confirmed_at"] = days(-1)
        for t in s.get("transactions", []):
            self.add_transaction(user, t["description"], t["points"], days(-t["days_ago"]))
        user["confirmed_messages"] = set(s.get("confirmed_messages", []))

    # users ---------------------------------------------------------------------------------
    def make_user(self, fields, password_hash=None):
        uid = fields.get("id") or self.new_id("user")
        self.next_id["user"] = max(self.next_id["user"], uid + 1)
        user = {
            "id": uid, "password_hash": password_hash, "points": 0, "stamps": 0,
            "email": None, "first_name": None, "last_name": None, "birthday": None,
            "gender": None, "tel": None, "zip_code": None, "address": None,
            "identifier": "M" + "".join(secrets.choice("0123456789") for _ in range(11)),
            "card_code": self.fresh_card_code(),
            "referral_code": secrets.token_hex(3).upper(),
            "used_promo_codes": [], "ec_accounts": [], "confirmed_messages": set(),
        }
        user.update({k: v for k, v in fields.items() if k in user and k != "password_hash"})
        self.users[uid] = user
        return user

    def fresh_card_code(self):
        while True:
            code = "29" + "".join(secrets.choice("0123456789") for _ in range(11))
            if all(u["card_code"] != code for u in self.users.values()):
                return code

    def find_by_email(self, email):
        email = (email or "").strip().lower()
        return next((u for u in self.users.values() if (u["email"] or "").lower() == email), None)

    def issue_token(self, user):
        token = secrets.token_urlsafe(32)
        self.tokens[token] = user["id"]
        return token

    def delete_user(self, user, comment):
        self.users.pop(user["id"], None)
        for token in [t for t, uid in self.tokens.items() if uid == user["id"]]:
            del self.tokens[token]
        for cid in [c for c, uc in self.user_coupons.items() if uc["user_id"] == user["id"]]:
            del self.user_coupons[cid]
        self.deleted.append({"user_id": user["id"], "comment": comment, "at": iso(now())})

    # coupons, points -------------------------------------------------------------------------
    def issue_coupon(self, user, key):
        d = self.coupon_defs[key]
        cid = self.new_id("coupon")
        self.user_coupons[cid] = {
            "id": cid, "user_id": user["id"], "key": key, "passcode": d.get("passcode"),
            "activated_at": days(-1), "used_at": None, "confirmed_at": None, "revoked_at": None,
            "expired_at": days(d.get("expires_in_days", 30)),
        }
        return self.user_coupons[cid]

    def add_transaction(self, user, description, points, at=None):
        user["points"] += points
        self.transactions.append({
            "id": self.new_id("tx"), "user_id": user["id"], "description": description,
            "points": points, "occurred_at": at or iso(now()),
        })

    def check_promo_code(self, user, code):
        """Seeded promo codes and every other user's referral code are valid, once per user.
        Answers (seeded promo or None, referring user or None); user None = a user to be."""
        code = code.strip().lower()
        promo = next((p for p in self.seed["promo_codes"] if p["code"].lower() == code), None)
        referrer = next((u for u in self.users.values() if u["referral_code"].lower() == code), None)
        if promo is None and referrer is None:
            raise invalid("This promotion code is not valid.", "invalid_promo_code")
        if user is not None and referrer is user:
            raise invalid("You cannot use your own promotion code.", "invalid_promo_code")
        if user is not None and code in user["used_promo_codes"]:
            raise invalid("This promotion code has already been used.", "promo_code_used")
        return promo, referrer

    def apply_promo_code(self, user, code):
        """Records the code for user and hands out its coupon / points (referrals: both sides)."""
        code = (code or "").strip()
        if not code:
            return
        promo, referrer = self.check_promo_code(user, code)
        user["used_promo_codes"].append(code.lower())
        if promo:
            if promo.get("coupon"):
                self.issue_coupon(user, promo["coupon"])
            if promo.get("points"):
                self.add_transaction(user, f"Promotion code {promo['code']}", promo["points"])
        else:
            promotion = self.seed["promotion"]
            self.issue_coupon(user, promotion["promotion_coupon"])
            self.issue_coupon(referrer, promotion["incentive_coupon"])

# serialization ---------------------------------------------------------------------------------
USER_FIELDS = ("first_name", "last_name", "email", "birthday", "gender", "tel", "zip_code",
               "address", "identifier")

def user_resource(user):
    return resource(user["id"], {k: user[k] for k in USER_FIELDS})

def coupon_state(uc):
    t = iso(now())
    if uc["revoked_at"] and uc["revoked_at"] <= t:
        return "revoked"
    if uc["used_at"]:
        return "used"
    if uc["expired_at"] and datetime.fromisoformat(uc["expired_at"]) <= now():
        return "expired"
    return "available"

def coupon_resource(store, uc):
    d = store.coupon_defs[uc["key"]]
    return resource(uc["id"], {
        "id": str(uc["id"]), "title": d["title"], "image_url": d["image_url"], "code": d["code"],
        "description": d["description"], "confirm_code": bool(uc["passcode"]),
        "activated_at": uc["activated_at"], "used_at": uc["used_at"],
        "expired_at": uc["expired_at"], "revoked_at": uc["revoked_at"],
        "confirmed_at": uc["confirmed_at"], "shopify_shareable_link": d.get("shopify_shareable_link"),
        "external_coupon_type": d.get("external_coupon_type"),
    })

def rank_for(store, points):
    ranks = sorted(store.seed["ranks"], key=lambda r: r["min_points"])
    current = [r for r in ranks if r["min_points"] <= points][-1]
    upper = [r for r in ranks if r["min_points"] > points]
    nxt = upper[0] if upper else None
    return {
        "name": current["name"], "color": current["color"], "icon_url": current.get("icon_url"),
        "description": current["description"], "rankup_expires_at": days(90) if nxt else None,
        "new_rank": current["name"], "new_next_rank": nxt["name"] if nxt else None,
        "necessary_points_to_rankup": nxt["min_points"] - points if nxt else None,
        "necessary_visited_count_to_rankup": None, "necessary_purchased_amount_to_rankup": None,
        "necessary_purchased_count_to_rankup": None, "requirement_types": ["points"],
    }

# request handling ------------------------------------------------------------------------------
ROUTES = []

def route(method, pattern, auth=False):
    """auth: True = valid bearer token required (else 401), False = user looked up if present."""
    def register(fn):
        ROUTES.append((method, re.compile(pattern + r"\Z"), auth, fn))
        return fn
    return register

class Request:
    def __init__(self, store, handler, args, query, body, user, token):
        self.store, self.handler, self.args = store, handler, args
        self.query, self.body, self.user, self.token = query, body, user, token

    def field(self, name):
        """A parameter from the body, else the query string."""
        value = self.body.get(name)
        return self.query.get(name) if value is None else value

    def mini_app(self):
        """The mini app named by mini_app_id (default: the first seeded one); unknown -> 404."""
        mid = str(self.field("mini_app_id") or next(iter(self.store.mini_apps)))
        if mid not in self.store.mini_apps:
            raise not_found(f"Mini app {mid}")
        return mid, self.store.mini_apps[mid]

    def base_url(self):
        return "http://" + (self.handler.headers.get("Host") or "127.0.0.1")

# --- mini app, home, config, screens, shops (public) -------------------------------------------
@route("GET", r"tmpl/mini_apps/([^/]+)/mini_app_items")
def mini_app_items(r):
    app = r.store.mini_apps.get(r.args[0])
    if app is None:
        raise not_found(f"Mini app {r.args[0]}")
    items = []
    for item in app["items"]:
        attrs = {"name": item["name"], "icon_url": item["icon_url"], "type": item["type"],
                 "enable_screen_api": bool(item.get("screen_id")), "screen": None}
        if item.get("screen_id"):
            screen = r.store.seed["screens"][item["screen_id"]]
            attrs["screen"] = {"screen_id": item["screen_id"],
                               "primary_revision": {"revision_id": screen["primary_revision"]}}
        items.append(resource(item["id"], attrs, item.get("url")))
    return 200, {"data": items, "meta": app["meta"]}

@route("GET", r"tmpl/home")
def home(r):
    _, app = r.mini_app()
    h, user = app["home"], r.user
    meta = {k: h.get(k) for k in ("card_type", "top_banners", "top_banner_attributes",
                                  "shop_branch_banner", "shopify_items", "shopify_categories",
                                  "velde_nor_items", "velde_nor_categories", "brand_group",
                                  "article_groups")}
    meta["stamp_card"] = {"point": user["stamps"]} if user else None
    # Signed out, the barcode card comes without a code (BarcodeCard.code is nullable): the home
    # shows its login item in the card's place.
    meta["barcode_card"] = {"code": user["card_code"] if user else None, "code_type": app["card"]["code_type"],
                            "point": user["points"] if user else 0}
    data = [resource(i + 1, entry, entry["buttons"][0]["link"] if entry["buttons"] else None)
            for i, entry in enumerate(h["items"])]
    return 200, {"data": data, "meta": meta}

@route("GET", r"tmpl/config/application_version_requirements")
def version_requirements(r):
    req = r.store.seed["version_requirements"]
    version = version_tuple(r.handler.headers.get("X-STAMPS-APP-VERSION"))
    force = version < version_tuple(req["minimum_version"])
    notify = force or version < version_tuple(req["recommended_version"])
    detail = None
    if notify:
        detail = {"force": force, "title": req["title"],
                  "message": req["force_message" if force else "message"],
                  "ok_button_text": req["ok_button_text"],
                  "cancel_button_text": None if force else req["cancel_button_text"],
                  "redirect_uri": req["redirect_uri"]}
    return 200, {"data": resource(1, {"notify": notify, "detail": detail})}

@route("GET", r"tmpl/screens/([^/]+)")
def screen(r):
    entry = r.store.seed["screens"].get(r.args[0])
    revision = str(r.query.get("revision") or (entry or {}).get("primary_revision"))
    if entry is None or revision not in entry["revisions"]:
        raise not_found(f"Screen {r.args[0]} (revision {revision})")
    return 200, entry["revisions"][revision]

@route("GET", r"tmpl/shop_branches")
def shops(r):
    r.mini_app()
    shops = copy.deepcopy(r.store.seed["shops"])
    try:
        lat, lng = float(r.query["lat"]), float(r.query["log"])
    except (KeyError, ValueError):
        lat = lng = None
    for shop in shops:
        shop["distance"] = (round(distance_km(lat, lng, shop["latitude"], shop["longitude"]), 3)
                            if lat is not None else None)
    if lat is not None:
        shops.sort(key=lambda s: s["distance"])
    # The map view wants every pin at once; the list view pages by 20.
    per = 100 if r.query.get("from") == "map" else 20
    data = [resource(s.pop("id"), s, s["url"]) for s in shops]
    return 200, listing(data, {"page": r.query.get("page")}, per)

@route("GET", r"tmpl/novera/hadashindan_url", auth=True)
def hadashindan_url(r):
    return 200, {"url": r.store.seed["hadashindan_url"] + "?uid=" + r.user["identifier"]}

# --- sign-up and login ---------------------------------------------------------------------------
def profile_fields(u):
    fields = {k: u.get(k) for k in ("first_name", "last_name", "tel", "zip_code", "address")
              if u.get(k) not in (None, "")}
    if u.get("birthday") not in (None, ""):
        fields["birthday"] = parse_birthday(u["birthday"])
    if u.get("gender") not in (None, ""):
        fields["gender"] = parse_gender(u.get("gender"))
    return fields

def check_credentials(store, email, password, exclude=None):
    if not email or not EMAIL_RE.match(str(email)):
        raise invalid("Please enter a valid email address.", "invalid_email")
    if password is not None and len(str(password)) < 8:
        raise invalid("Password must be at least 8 characters.", "invalid_password")
    other = store.find_by_email(email)
    if other is not None and other is not exclude:
        raise invalid("This email address is already registered.", "email_taken")

def signed_in(user, token, status=200, **meta):
    return status, {"data": user_resource(user), "meta": dict(token=token, **meta)}

def sid_meta():
    return {"value": secrets.token_hex(16), "expires_at": days(14)}

@route("POST", r"tmpl/user")
@route("POST", r"user")
@route("POST", r"tmpl/stores_ec/users")
def sign_up(r):
    s, u = r.store, r.body.get("user") or {}
    email, password = u.get("email") or None, u.get("password") or None
    with s.lock:
        if email or password or r.handler.path_rel.startswith("tmpl/stores_ec"):
            if password is None:
                raise invalid("Please enter a password.", "invalid_password")
            check_credentials(s, email, password)
        elif u.get("fb_id"):
            if email:
                check_credentials(s, email, None)
        elif not (u.get("birthday") and u.get("gender") not in (None, "")):
            raise invalid("Please enter your birthday and gender.")
        fields = profile_fields(u)
        promo = (r.body.get("promo_code") or "").strip()
        if promo:  # checked first, so a bad code creates nobody
            s.check_promo_code(None, promo)
        user = s.make_user(dict(fields, email=email), hash_password(password) if password else None)
        if u.get("fb_id"):
            user["fb_id"] = str(u["fb_id"])
        for key in s.seed["signup_coupons"]:
            s.issue_coupon(user, key)
        s.apply_promo_code(user, promo)
        token = s.issue_token(user)
    if r.handler.path_rel.startswith("tmpl/stores_ec"):
        return signed_in(user, token, 201, velde_nor_shop_sid=sid_meta())
    return signed_in(user, token, 201)

@route("POST", r"tmpl/user/login")
@route("POST", r"tmpl/stores_ec/users/login")
def login(r):
    s, u = r.store, r.body.get("user") or {}
    with s.lock:
        if u.get("fb_id") and not u.get("password"):
            user = next((x for x in s.users.values() if x.get("fb_id") == str(u["fb_id"])), None)
            if user is None:
                raise ApiError(401, "Login failed", "No account is linked to this Facebook user.",
                               "invalid_credentials")
        else:
            user = s.find_by_email(u.get("email"))
            if user is None or not check_password(u.get("password") or "", user["password_hash"]):
                raise ApiError(401, "Login failed", "The email address or password is incorrect.",
                               "invalid_credentials")
        s.apply_promo_code(user, r.body.get("promo_code"))
        token = s.issue_token(user)
    if r.handler.path_rel.startswith("tmpl/stores_ec"):
        return signed_in(user, token, velde_nor_shop_sid=sid_meta())
    return signed_in(user, token)

@route("POST", r"user/reset_password")
def reset_password(r):
    email = (r.body.get("user") or {}).get("email") or r.body.get("email")
    with r.store.lock:
        user = r.store.find_by_email(email)
        if user is None:
            raise ApiError(404, "Not found", "No account uses this email address.", "user_not_found")
        r.store.outbox.append({"to": user["email"], "subject": "Reset your password",
                               "reset_token": secrets.token_urlsafe(16), "at": iso(now())})
    return 200, {"meta": {"title": "Email sent",
                          "detail": f"We sent instructions for resetting your password to {user['email']}."}}

# --- the signed-in user -------------------------------------------------------------------------
@route("GET", r"user", auth=True)
def get_user(r):
    return 200, {"data": user_resource(r.user)}

@route("PUT", r"user", auth=True)
def update_user(r):
    s, u, user = r.store, r.body.get("user") or {}, r.user
    with s.lock:
        email = u.get("email")
        if email not in (None, "") and email != user["email"]:
            check_credentials(s, email, None, exclude=user)
        if u.get("password") not in (None, ""):
            if len(str(u["password"])) < 8:
                raise invalid("Password must be at least 8 characters.", "invalid_password")
        fields = profile_fields(u)  # validates everything before anything changes
        user.update(fields)
        if email not in (None, ""):
            user["email"] = email
        if u.get("password") not in (None, ""):
            user["password_hash"] = hash_password(str(u["password"]))
        for key in ("fb_id", "fb_username", "tw_id", "tw_screen_name"):
            if u.get(key) not in (None, ""):
                user[key] = str(u[key])
    return 200, {"data": user_resource(user)}

@route("DELETE", r"tmpl/user", auth=True)
def delete_user(r):
    with r.store.lock:
        r.store.delete_user(r.user, r.body.get("comment"))
    return 200, {}

@route("POST", r"tmpl/user/promo_code", auth=True)
def promo_code(r):
    r.mini_app()
    code = (r.field("promo_code") or "").strip()
    if not code:
        raise invalid("Please enter a promotion code.", "invalid_promo_code")
    with r.store.lock:
        r.store.apply_promo_code(r.user, code)
    return 200, {}

@route("GET", r"tmpl/user/unread_messages", auth=True)
def unread_messages(r):
    r.mini_app()
    count = sum(1 for m in r.store.seed["messages"] if m["id"] not in r.user["confirmed_messages"])
    return 200, {"data": resource(r.user["id"], {"count": count})}

@route("POST", r"user_devices")
def device_token(r):
    token = r.field("token")
    if not token:
        raise invalid("token is required.")
    with r.store.lock:
        r.store.device_tokens = [d for d in r.store.device_tokens if d["token"] != token]
        r.store.device_tokens.append({"token": token, "user_id": r.user and r.user["id"],
                                      "uuid": r.handler.headers.get("X-STAMPS-UUID"),
                                      "at": iso(now())})
    return 200, {}

# --- cards, check-ins, points ---------------------------------------------------------------------
@route("GET", r"tmpl/card", auth=True)
def point_card(r):
    _, app = r.mini_app()
    card, user = app["card"], r.user
    mine = [t for t in r.store.transactions if t["user_id"] == user["id"] and t["points"] > 0]
    last = max((t["occurred_at"] for t in mine), default=None)
    expires = iso(datetime.fromisoformat(last) + timedelta(days=365)) if last and user["points"] else None
    return 200, {"data": resource(user["id"], {
        "image_url": card["image_url"], "code": user["card_code"], "code_type": card["code_type"],
        "point": user["points"], "point_description": card["point_description"],
        "expires_at": expires, "history_url": card["history_url"],
        "rank": rank_for(r.store, user["points"]),
    })}

@route("POST", r"tmpl/card/load_physical_card", auth=True)
def load_physical_card(r):
    r.mini_app()
    code = str(r.field("code") or "").strip()
    if not re.fullmatch(r"\d{8,20}", code):
        raise invalid("The card number must be 8 to 20 digits.", "invalid_card_code")
    s = r.store
    with s.lock:
        if code == r.user["card_code"]:
            raise invalid("This card is already linked to your account.", "card_already_linked")
        if any(u["card_code"] == code for u in s.users.values()):
            raise invalid("This card is linked to another account.", "card_in_use")
        card = s.seed["physical_cards"].pop(code, {"points": 0})
        r.user["card_code"] = code
        if card.get("points"):
            s.add_transaction(r.user, f"Points moved from card {code}", card["points"])
    return 200, {}

@route("GET", r"tmpl/stamp_card", auth=True)
def stamp_card(r):
    _, app = r.mini_app()
    size = app["card"]["stamp_frame_size"]
    stamps = r.user["stamps"]
    return 200, {"data": resource(r.user["id"], {
        "current_stamp": stamps % size, "current_user_stamp_frame": size,
        "valid_user_stamp_count": stamps,
        "stamp_detail_link_url": app["card"]["stamp_detail_link_url"],
    })}

@route("POST", r"tmpl/user_checkins", auth=True)
def checkin(r):
    r.mini_app()
    pairs = [(k, str(v)) for k, v in r.body.items() if re.fullmatch(r"[A-Za-z]{2}", k)]
    if not pairs:
        raise invalid("The check-in code is missing.", "invalid_checkin")
    key, value = pairs[0][0].lower(), pairs[0][1].strip().strip("/").lower()
    s = r.store
    spot = next((c for c in s.seed["checkin_codes"] if c["value"].lower() == value), None)
    if spot is None:
        raise invalid("This code can't be used for a check-in.", "invalid_checkin",
                      "Check-in failed")
    with s.lock:
        r.user["stamps"] += spot["stamps"]
        s.checkins.append({"user_id": r.user["id"], "key": key, "value": value,
                           "checkin_type": r.body.get("checkin_type"), "at": iso(now())})
        if spot["points"]:
            s.add_transaction(r.user, f"Check-in at {spot['shop']}", spot["points"])
    return 200, {"meta": {
        "title": "Checked in",
        "detail": f"{spot['shop']}: +{spot['stamps']} stamp(s), +{spot['points']} point(s). "
                  f"You now have {r.user['stamps']} stamp(s) and {r.user['points']} point(s)."}}

@route("GET", r"tmpl/point_transactions", auth=True)
def point_transactions(r):
    r.mini_app()
    mine = sorted((t for t in r.store.transactions if t["user_id"] == r.user["id"]),
                  key=lambda t: (t["occurred_at"], t["id"]), reverse=True)
    data = [resource(t["id"], {"identifier": f"PT{t['id']:06d}", "description": t["description"],
                               "occurred_at": t["occurred_at"], "points": t["points"]})
            for t in mine]
    return 200, listing(data, r.query)

@route("GET", r"tmpl/orders", auth=True)
def orders(r):
    r.mini_app()
    mine = sorted((o for o in r.store.seed["orders"] if o["user_id"] == r.user["id"]),
                  key=lambda o: o["ordered_at"], reverse=True)
    data = [resource(o["identifier"], {k: v for k, v in o.items() if k not in ("user_id", "days_ago")})
            for o in mine]
    return 200, listing(data, r.query)

# --- messages -----------------------------------------------------------------------------------
@route("GET", r"user_messages", auth=True)
def messages(r):
    r.mini_app()
    data = []
    for m in sorted(r.store.seed["messages"], key=lambda m: m["sent_at"], reverse=True):
        data.append(resource(m["id"], {
            "shop_message_title": m["title"], "shop_message_text": m["text"],
            "shop_message_text_html": m["html"], "sent_at": m["sent_at"],
            "is_confirmed": m["id"] in r.user["confirmed_messages"],
            "shop_message_eye_catch_url": m.get("eye_catch_url"),
            "shop_card_icon_url": m.get("icon_url"),
        }, f"{r.base_url()}/web/messages/{m['id']}"))
    return 200, listing(data, r.query)

@route("POST", r"admin/messages")
def send_message(r):
    """The shop's side: a new message for every user (the push that announces it is the app's)."""
    title, text = r.field("title"), r.field("text")
    if not title or not text:
        raise invalid("A message needs a title and a text.")
    with r.store.lock:
        mid = max(m["id"] for m in r.store.seed["messages"]) + 1
        r.store.seed["messages"].append({"id": mid, "title": title, "text": text,
                                         "html": f"<p>{text}</p>", "sent_at": days(0)})
    return 201, {"data": {"id": str(mid)}}

def message_page(store, mid, user):
    """The page a message link opens; reading it with a bearer token marks it confirmed."""
    m = next((m for m in store.seed["messages"] if str(m["id"]) == mid), None)
    if m is None:
        return 404, "<h1>Not found</h1>"
    if user:
        with store.lock:
            user["confirmed_messages"].add(m["id"])
    return 200, f"<!doctype html><html><body><h1>{m['title']}</h1>{m['html']}</body></html>"

# --- coupons and promotion ------------------------------------------------------------------------
def own_coupon(r):
    try:
        uc = r.store.user_coupons.get(int(r.args[0]))
    except ValueError:
        uc = None
    if uc is None or uc["user_id"] != r.user["id"]:
        raise not_found(f"Coupon {r.args[0]}")
    return uc

@route("GET", r"tmpl/user_coupons", auth=True)
def coupons(r):
    status = r.query.get("status") or "available"
    if status not in ("available", "used_or_expired"):
        raise ApiError(400, "Bad request", "status must be available or used_or_expired.",
                       "bad_request")
    mine = [uc for uc in r.store.user_coupons.values() if uc["user_id"] == r.user["id"]]
    if status == "available":
        chosen = sorted((uc for uc in mine if coupon_state(uc) == "available"),
                        key=lambda uc: (uc["expired_at"] or "9", uc["id"]))
    else:
        chosen = sorted((uc for uc in mine if coupon_state(uc) != "available"),
                        key=lambda uc: uc["used_at"] or uc["expired_at"] or "", reverse=True)
    return 200, listing([coupon_resource(r.store, uc) for uc in chosen], r.query)

@route("GET", r"tmpl/user_coupons/([^/]+)", auth=True)
def coupon(r):
    return 200, {"data": coupon_resource(r.store, own_coupon(r))}

@route("POST", r"tmpl/user_coupons/([^/]+)/consume", auth=True)
def consume_coupon(r):
    with r.store.lock:
        uc = own_coupon(r)
        state = coupon_state(uc)
        if state != "available":
            raise invalid(f"This coupon can't be used: it is {state}.", f"coupon_{state}",
                          "Coupon not available")
        if uc["passcode"] and str(r.body.get("passcode") or "") != uc["passcode"]:
            raise invalid("The passcode is incorrect.", "invalid_passcode", "Wrong passcode")
        uc["used_at"] = iso(now() - timedelta(seconds=1))
        uc["confirmed_at"] = uc["confirmed_at"] or uc["used_at"]
    return 200, {"data": coupon_resource(r.store, uc)}

@route("POST", r"tmpl/user_coupons/([^/]+)/confirm", auth=True)
def confirm_coupon(r):
    with r.store.lock:
        uc = own_coupon(r)
        uc["confirmed_at"] = uc["confirmed_at"] or iso(now() - timedelta(seconds=1))
    return 200, {"data": coupon_resource(r.store, uc)}

@route("GET", r"tmpl/user_promotion", auth=True)
def user_promotion(r):
    p, defs = r.store.seed["promotion"], r.store.coupon_defs
    attrs = {"promo_code": r.user["referral_code"], "incentive_description": p["incentive_description"]}
    for role in ("incentive", "promotion"):
        d = defs[p[f"{role}_coupon"]]
        attrs.update({f"{role}_coupon_id": d["key"], f"{role}_coupon_image_url": d["image_url"],
                      f"{role}_coupon_title": d["title"],
                      f"{role}_coupon_expired_at": days(d.get("expires_in_days", 30)),
                      f"{role}_coupon_description": d["description"]})
    return 200, {"data": resource(r.user["id"], attrs), "meta": {"top_banner_url": p["top_banner_url"]}}

# --- EC: Shopify, STORES EC, Social Plus (LINE) ------------------------------------------------------
@route("GET", r"tmpl/ec_users", auth=True)
def ec_users(r):
    data = [resource(f"{r.user['id']}-{i + 1}", acc) for i, acc in enumerate(r.user["ec_accounts"])]
    return 200, {"data": data, "meta": {"has_next": False}}

@route("POST", r"shopify/users")
def shopify_user(r):
    s, b = r.store, r.body
    for key in ("shop_domain", "ec_identifier", "digest"):
        if not b.get(key):
            raise invalid(f"{key} is required.")
    account = {"ec_type": "shopify", "shop_domain": b["shop_domain"],
               "identifier": str(b["ec_identifier"])}
    with s.lock:
        owner = s.users.get(s.migration_tokens.pop(b.get("migration_token"), None)) or r.user
        linked = next((u for u in s.users.values() if account in u["ec_accounts"]), None)
        if linked and owner and linked is not owner:
            raise invalid("This Shopify customer is linked to another account.", "ec_user_taken")
        user = linked or owner
        status = 200
        if user is None:
            user, status = s.make_user({}), 201
            for key in s.seed["signup_coupons"]:
                s.issue_coupon(user, key)
        if account not in user["ec_accounts"]:
            user["ec_accounts"].append(account)
        token = s.issue_token(user)
    return signed_in(user, token, status)

@route("POST", r"shopify/multipass_token", auth=True)
@route("POST", r"tmpl/stores_ec/multipass_token", auth=True)
def multipass_token(r):
    return_to = r.field("return_to")  # JSON body for Shopify, query string for STORES EC
    if not return_to:
        raise invalid("return_to is required.")
    token = secrets.token_urlsafe(32)
    r.store.multipass_tokens[token] = {"user_id": r.user["id"], "return_to": return_to}
    return 200, {"token": token}

@route("GET", r"shopify/migration_token", auth=True)
def migration_token(r):
    token = secrets.token_urlsafe(24)
    r.store.migration_tokens[token] = r.user["id"]
    # selector: the registration form field the app's script writes the token into
    return 200, {"token": token, "selector": "input[name='customer[note][migration_token]']"}

def line_key(r):
    if (r.body.get("provider") or "line") != "line":
        raise invalid("Only the line provider is supported.")
    access = (r.body.get("line") or {}).get("access_token")
    if not access:
        raise invalid("line.access_token is required.")
    return hashlib.sha256(str(access).encode()).hexdigest()

@route("POST", r"shopify/social_plus/authentication")
def social_plus_auth(r):
    s, key = r.store, line_key(r)
    with s.lock:
        sp_id = s.social_plus_ids.setdefault(key, "sp_" + secrets.token_hex(8))
        user = s.users.get(s.line_links.get(key))
        if user is None:
            return 200, {"data": None, "meta": {"token": None, "is_user_found": False,
                                                "is_social_plus_user_found": True,
                                                "social_plus_user_id": sp_id}}
        token = s.issue_token(user)
    return signed_in(user, token, is_user_found=True, is_social_plus_user_found=True,
                     social_plus_user_id=sp_id)

@route("POST", r"shopify/social_plus/sns_integration", auth=True)
def social_plus_link(r):
    s, key = r.store, line_key(r)
    with s.lock:
        owner = s.line_links.get(key)
        if owner is not None and owner != r.user["id"]:
            raise invalid("This LINE account is linked to another account.", "sns_taken")
        s.line_links[key] = r.user["id"]
        s.social_plus_ids.setdefault(key, "sp_" + secrets.token_hex(8))
    return 200, {}

@route("POST", r"shopify/social_plus/users")
def social_plus_user(r):
    s, b = r.store, r.body
    with s.lock:
        key = next((k for k, v in s.social_plus_ids.items() if v == b.get("identifier")), None)
        if key is None:
            raise invalid("Unknown Social Plus user; sign in with LINE first.", "unknown_identifier")
        if key in s.line_links and s.line_links[key] in s.users:
            raise invalid("This LINE account already has an account.", "sns_taken")
        check_credentials(s, b.get("email"), None)
        user = s.make_user({"email": b["email"]})
        for coupon_key in s.seed["signup_coupons"]:
            s.issue_coupon(user, coupon_key)
        s.line_links[key] = user["id"]
        token = s.issue_token(user)
    return signed_in(user, token, 201, is_user_found=True, is_social_plus_user_found=True,
                     social_plus_user_id=b["identifier"])

# --- placeholder images -----------------------------------------------------------------------
SEED_ASSETS = "http://127.0.0.1/assets/"

def with_origin(value, origin):
    """The seed with each image URL it names moved to this server's origin."""
    if isinstance(value, dict):
        return {k: with_origin(v, origin) for k, v in value.items()}
    if isinstance(value, list):
        return [with_origin(v, origin) for v in value]
    if isinstance(value, str) and value.startswith(SEED_ASSETS):
        return origin + "assets/" + value[len(SEED_ASSETS):]
    return value

def placeholder_png(name, size=48):
    """A plain square PNG of one colour taken from the image's name."""
    r, g, b = hashlib.sha256(name.encode()).digest()[:3]
    row = b"\x00" + bytes((r, g, b)) * size
    def chunk(kind, data):
        return (struct.pack(">I", len(data)) + kind + data
                + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * size)) + chunk(b"IEND", b""))

# --- HTTP plumbing ------------------------------------------------------------------------------
class Handler(BaseHTTPRequestHandler):
    server_version = "BriralixStandIn/1.0"
    protocol_version = "HTTP/1.1"
    store = None  # set in main()

    def log_message(self, fmt, *args):
        sys.stderr.write("[server] " + (fmt % args) + "\n")

    def read_body(self):
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            chunks = []
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    self.rfile.readline()
                    return b"".join(chunks)
                chunks.append(self.rfile.read(size))
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def send(self, status, payload, content_type="application/json; charset=utf-8"):
        body = payload if isinstance(payload, bytes) else (
            payload.encode() if isinstance(payload, str)
            else json.dumps(payload, ensure_ascii=False).encode())
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def bearer_user(self):
        match = re.match(r"\s*Bearer\s+(\S+)", self.headers.get("Authorization") or "", re.I)
        token = match.group(1) if match else None
        return self.store.users.get(self.store.tokens.get(token)), token

    def handle_any(self):
        url = urlsplit(self.path)
        raw = self.read_body()
        try:
            if url.path.startswith(API_PREFIX):
                self.path_rel = url.path[len(API_PREFIX):].strip("/")
                self.dispatch(self.path_rel, dict(parse_qsl(url.query, keep_blank_values=True)), raw)
            elif url.path.startswith(SHOPIFY_PREFIX) and self.command == "GET":
                m = re.fullmatch(r"app_builds/([^/]+)/shopify/(pre|post)_loading\.js",
                                 url.path[len(SHOPIFY_PREFIX):])
                scripts = self.store.seed["shopify_js"].get(m.group(1)) if m else None
                if scripts is None:
                    self.send(404, "// not found\n", "text/javascript; charset=utf-8")
                else:
                    self.send(200, scripts[m.group(2) + "_loading"], "text/javascript; charset=utf-8")
            elif re.fullmatch(r"/assets/[\w./-]+\.png", url.path) and self.command == "GET":
                self.send(200, placeholder_png(url.path), "image/png")
            elif re.fullmatch(r"/web/messages/\d+", url.path) and self.command == "GET":
                status, html = message_page(self.store, url.path.rsplit("/", 1)[1],
                                            self.bearer_user()[0])
                self.send(status, html, "text/html; charset=utf-8")
            else:
                raise not_found(f"Path {url.path}")
        except ApiError as e:
            self.send(e.status, e.body())
        except Exception as e:  # a bug here should still answer in the app's error format
            traceback.print_exc()
            self.send(500, ApiError(500, "Server error", str(e), "server_error").body())

    def dispatch(self, path, query, raw):
        allowed = False
        for method, pattern, auth, fn in ROUTES:
            match = pattern.match(path)
            if not match:
                continue
            allowed = True
            if method != self.command:
                continue
            user, token = self.bearer_user()
            if auth and user is None:
                raise ApiError(401, "Unauthorized",
                               "Your session has expired. Please log in again.", "unauthorized")
            status, payload = fn(Request(self.store, self, match.groups(), query, parse_body(raw),
                                         user, token))
            self.send(status, payload)
            return
        if allowed:
            raise ApiError(405, "Method not allowed", f"{self.command} is not allowed here.",
                           "method_not_allowed")
        raise not_found(f"Endpoint {path}")

    do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = handle_any

def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description="Stand-in for the app's API server.")
    parser.add_argument("--port", type=int, default=0, help="port on 127.0.0.1 (0 = a free one)")
    parser.add_argument("--data", default=os.path.join(here, "data.json"), help="seed data file")
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    with open(args.data, encoding="utf-8") as f:
        Handler.store = Store(with_origin(json.load(f), f"http://127.0.0.1:{server.server_address[1]}/"))
    server.daemon_threads = True
    print(f"listening on {server.server_address[1]}", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()

if __name__ == "__main__":
    main()
