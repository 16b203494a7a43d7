#!/usr/bin/env python3
"""Resolves tools/deps.txt the way Gradle does and rewrites the GENERATED block of pom.xml.

Maven can't read the Gradle-made graphs of AndroidX and Compose (AAR-only artifacts named as
jars, hard version ranges, 'unspecified' versions), so this reads each module's Gradle metadata
(.module) where the POM says it has one, else the POM; picks the Android (else JVM) runtime
variant, follows 'available-at' redirects, lets the highest requested version win, applies
dependency constraints and the `pin` lines, and writes every module as a direct dependency.
All downloads go through Maven (dependency:copy), into the local repository.
Run it only when tools/deps.txt changes.
"""
import json
import os
import re
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser("~/.m2/repository")
fetched = set()
missing = set()


def vkey(v):
    parts = re.split(r"[.\-+]", v)
    nums = []
    while parts and parts[0].isdigit():
        nums.append(int(parts.pop(0)))
    qual = []
    for p in parts:
        m = re.match(r"([a-zA-Z]*)(\d*)", p)
        rank = {"snapshot": -5, "dev": -4, "alpha": -3, "a": -3, "beta": -2, "b": -2, "rc": -1,
                "cr": -1, "final": 0, "ga": 0, "release": 0}.get(m.group(1).lower(), 1)
        qual.append((rank, int(m.group(2) or 0)))
    return nums + [0] * (8 - len(nums)), qual or [(0, 0)]


def path(g, a, v, ext):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.{ext}")


def fetch(items):
    """items: (g, a, v, ext). Fetches the missing ones through one Maven run."""
    todo = [i for i in items if i not in fetched and not os.path.exists(path(*i))]
    if todo:
        arts = "".join(f"<artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                       f"<version>{v}</version><type>{e}</type></artifactItem>" for g, a, v, e in todo)
        with tempfile.TemporaryDirectory() as d:
            with open(os.path.join(d, "pom.xml"), "w") as f:
                f.write(f"""<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId>
<artifactId>fetch</artifactId><version>1</version><build><plugins><plugin>
<groupId>org.apache.maven.plugins</groupId><artifactId>maven-dependency-plugin</artifactId>
<version>3.8.1</version><configuration><outputDirectory>{d}/out</outputDirectory>
<artifactItems>{arts}</artifactItems></configuration></plugin></plugins></build></project>""")
            r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), "dependency:copy"],
                               capture_output=True, text=True)
            if r.returncode and len(todo) > 1:
                for item in todo:
                    fetch([item])
            elif r.returncode:
                missing.add(todo[0])
    fetched.update(items)


def strip_ns(root):
    for el in root.iter():
        el.tag = el.tag.split("}")[-1]
    return root


pom_cache = {}


def pom(g, a, v):
    key = (g, a, v)
    if key in pom_cache:
        return pom_cache[key]
    fetch([(g, a, v, "pom")])
    text = open(path(g, a, v, "pom"), encoding="utf-8").read()
    root = strip_ns(ET.fromstring(text.encode()))
    props, mgmt = {}, {}
    parent = root.find("parent")
    if parent is not None:
        pg, pa, pv = (parent.findtext(t) for t in ("groupId", "artifactId", "version"))
        pp = pom(pg, pa, pv)
        props.update(pp["props"])
        mgmt.update(pp["mgmt"])
    props.update({"project.version": v, "project.groupId": g, "pom.version": v, "version": v,
                  "project.parent.version": parent.findtext("version") if parent is not None else v})
    for p in root.find("properties") or []:
        props[p.tag] = (p.text or "").strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
        return s.strip()

    for d in root.findall("dependencyManagement/dependencies/dependency"):
        dg, da, dv = sub(d.findtext("groupId")), sub(d.findtext("artifactId")), sub(d.findtext("version"))
        if d.findtext("scope") == "import":
            mgmt.update({k: x for k, x in pom(dg, da, dv)["mgmt"].items() if k not in mgmt})
        else:
            mgmt[(dg, da)] = dv
    deps = []
    for d in root.findall("dependencies/dependency"):
        if d.findtext("scope") in ("test", "provided", "system") or d.findtext("optional") == "true":
            continue
        dg, da = sub(d.findtext("groupId")), sub(d.findtext("artifactId"))
        dv = sub(d.findtext("version")) or mgmt.get((dg, da), "")
        deps.append((dg, da, clean(dv)))
    info = {"props": props, "mgmt": mgmt, "deps": deps, "packaging": sub(root.findtext("packaging")) or "jar",
            "gradle": "published-with-gradle-metadata" in text}
    pom_cache[key] = info
    return info


def clean(v):
    m = re.match(r"^[\[(]([^,\])]*)", v or "")
    return m.group(1) if m else (v or "")


def version_of(spec):
    return clean(spec.get("strictly") or spec.get("requires") or spec.get("prefers") or "")


def score(attrs):
    if attrs.get("org.gradle.category", "library") != "library":
        return -1
    usage = attrs.get("org.gradle.usage", "")
    if usage not in ("java-runtime", "kotlin-runtime", "java-api", "kotlin-api"):
        return -1
    plat = attrs.get("org.jetbrains.kotlin.platform.type", "")
    if plat not in ("", "androidJvm", "jvm"):
        return -1
    env = attrs.get("org.gradle.jvm.environment", "")
    s = {"androidJvm": 30, "jvm": 20, "": 25}[plat] + (5 if usage.endswith("runtime") else 0)
    s += {"android": 3, "standard-jvm": 1}.get(env, 2)
    return s - (50 if attrs.get("com.android.build.api.attributes.BuildTypeAttr") == "debug" else 0)


def module(g, a, v):
    """(kind, deps, constraints, file_ext): kind is 'lib', 'platform' or 'redirect'."""
    info = pom(g, a, v)
    if not info["gradle"]:
        kind = "platform" if info["packaging"] == "pom" else "lib"
        ext = {"bundle": "jar", "pom": None}.get(info["packaging"], info["packaging"])
        cons = [(k[0], k[1], x) for k, x in info["mgmt"].items()] if kind == "platform" else []
        return kind, [(dg, da, dv, False) for dg, da, dv in info["deps"]], cons, ext
    fetch([(g, a, v, "module")])
    meta = json.load(open(path(g, a, v, "module"), encoding="utf-8"))
    variants = meta.get("variants", [])
    if variants and all(x.get("attributes", {}).get("org.gradle.category") == "platform" for x in variants):
        var = variants[0]
        cons = [(c["group"], c["module"], version_of(c.get("version", {})))
                for c in var.get("dependencyConstraints", [])]
        return "platform", [], cons, None
    for var in sorted(variants, key=lambda x: -score(x.get("attributes", {}))):
        if score(var.get("attributes", {})) < 0:
            sys.exit(f"no runtime variant in {g}:{a}:{v}")
        if "available-at" not in var:
            break
        at = var["available-at"]
        fetch([(at["group"], at["module"], at["version"], "pom")])
        if (at["group"], at["module"], at["version"], "pom") not in missing:  # else the next variant
            return "redirect", [(at["group"], at["module"], at["version"], False)], [], None
    deps = [(d["group"], d["module"], version_of(d.get("version", {})),
             d.get("attributes", {}).get("org.gradle.category") in ("platform", "enforced-platform"))
            for d in var.get("dependencies", [])]
    cons = [(c["group"], c["module"], version_of(c.get("version", {})))
            for c in var.get("dependencyConstraints", [])]
    files = var.get("files", [])
    ext = files[0]["name"].rsplit(".", 1)[-1] if files else None
    return "lib", deps, cons, ext


def prefetch(gavs):
    fetch([(g, a, v, "pom") for (g, a), v in gavs])
    gavs = [((g, a), v) for (g, a), v in gavs if (g, a, v, "pom") not in missing]
    fetch([(g, a, v, "module") for (g, a), v in gavs if pom(g, a, v)["gradle"]])


def main():
    roots, pins = [], {}
    for line in open(os.path.join(ROOT, "tools", "deps.txt")):
        w = line.split("#")[0].split()
        if not w:
            continue
        if w[0] == "pin":
            g, a, v = w[1].split(":")
            pins[(g, a)] = v
        else:
            test = w[0] == "test"
            g, a, v = w[-1].split(":")
            roots.append(((g, a), v, test))
    chosen = {}
    while True:
        requested, cons_all, scope, kinds, exts = {}, [], {}, {}, {}
        frontier = [(ga, v, test) for ga, v, test in roots]
        for ga, v, _ in roots:
            requested.setdefault(ga, set()).add(v)
        seen = set()
        while frontier:
            frontier = [(ga, pins.get(ga) or max(requested.get(ga, set()) | ({chosen[ga]} if ga in chosen else set()) | {v},
                                                 key=vkey), t) for ga, v, t in frontier]
            frontier = [x for x in frontier if x[1] and (x[0], x[2]) not in seen and (x[0], False) not in seen]
            prefetch({(ga, v) for ga, v, _ in frontier})
            frontier = [x for x in frontier if (*x[0], x[1], "pom") not in missing]
            nxt = []
            for ga, v, test in frontier:
                if (ga, test) in seen or (ga, False) in seen:
                    continue
                seen.add((ga, test))
                scope[ga] = scope.get(ga, True) and test
                kind, deps, cons, ext = module(ga[0], ga[1], v)
                kinds[ga], exts[ga] = kind, ext
                cons_all += [((cg, ca), cv) for cg, ca, cv in cons if cv]
                for dg, da, dv, platform in deps:
                    if platform:
                        continue
                    if dv:
                        requested.setdefault((dg, da), set()).add(dv)
                    nxt.append(((dg, da), dv, test))
            frontier = nxt
        for ga, cv in cons_all:
            if ga in requested or ga in scope:
                requested.setdefault(ga, set()).add(cv)
        new = {ga: pins.get(ga) or max(vs, key=vkey) for ga, vs in requested.items() if vs}
        for ga, v in pins.items():
            if ga in new and new[ga] != v and max(requested[ga], key=vkey) != v:
                print(f"pin {ga[0]}:{ga[1]}:{v} overrides requested {max(requested[ga], key=vkey)}")
        if new == chosen:
            lost = [f"{g}:{a}:{v}" for (g, a), v in chosen.items() if (g, a, v, "pom") in missing]
            if lost:
                sys.exit("not served: " + " ".join(lost))
            break
        chosen = new
    out = []
    for ga in sorted(scope):
        if kinds[ga] != "lib" or not exts[ga]:
            continue
        typ = "" if exts[ga] == "jar" else f"<type>{exts[ga]}</type>"
        sc = "<scope>test</scope>" if scope[ga] else ""
        out.append(f"    <dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId>"
                   f"<version>{chosen[ga]}</version>{typ}{sc}<exclusions><exclusion><groupId>*</groupId>"
                   f"<artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom_path = os.path.join(ROOT, "pom.xml")
    text = open(pom_path).read()
    text = re.sub(r"(<!-- GENERATED:BEGIN -->\n).*?(\s*<!-- GENERATED:END -->)",
                  lambda m: m.group(1) + "\n".join(out) + m.group(2), text, flags=re.S)
    open(pom_path, "w").write(text)
    print(f"{len(out)} dependencies written")


if __name__ == "__main__":
    main()
