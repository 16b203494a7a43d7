#!/usr/bin/env python3
"""The build's generate-sources step (run by Maven through exec-maven-plugin).

- links every source file under src/main/java that tools/not-compiling.txt doesn't name into
  target/sources, the one source folder both compilers read;
- unzips the classes.jar (and libs/*.jar) of every AAR in target/aar-files into target/classes;
- rewrites the AARs' resources for Debian's aapt v1 against the API 29 framework-res.apk;
- runs aapt over the app's res and theirs: target/android/resources.ap_ and R.txt, the app R classes
  for the app's package and the extra packages, and each library's R with the same final ids;
- merges the libraries' <application> components into the app's manifest;
- writes Robolectric's test_config.properties.
Usage: android_res.py PACKAGE EXTRA:PACKAGES MERGE_MANIFESTS(true|false)
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
A = os.path.join(T, "android")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID = "http://schemas.android.com/apk/res/android"
AAPT = "http://schemas.android.com/aapt"
TOOLS = "http://schemas.android.com/tools"
for prefix, uri in (("android", ANDROID), ("aapt", AAPT), ("tools", TOOLS),
                    ("app", "http://schemas.android.com/apk/res-auto")):
    ET.register_namespace(prefix, uri)
MAX_API = 29


def link_sources():
    skip = set()
    for line in open(os.path.join(ROOT, "tools", "not-compiling.txt"), encoding="utf-8"):
        line = line.split("#")[0].strip()
        if line:
            skip.add(line)
    src, dst = os.path.join(ROOT, "src", "main", "java"), os.path.join(T, "sources")
    shutil.rmtree(dst, ignore_errors=True)
    count = 0
    for folder, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), src)
            if rel in skip or any(rel.startswith(s) for s in skip if s.endswith("/")):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(folder, name), os.path.join(dst, rel))
            count += 1
    print(f"[android_res] {count} source files linked, {len(skip)} skip entries")


def framework_names():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    names = set()
    for m in re.finditer(r"spec resource 0x\w+ android:(\w+)/(\S+): flags=0x40000000", out):
        names.add((m.group(1), m.group(2)))
    return names


def unpack(aar, name):
    """Classes onto the classpath; res, R.txt and manifest into target/android/aar/NAME."""
    out = os.path.join(A, "aar", name)
    if os.path.exists(os.path.join(out, ".done")):
        return out
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                jar = os.path.join(out, os.path.basename(entry))
                with open(jar, "wb") as f:
                    f.write(z.read(entry))
                with zipfile.ZipFile(jar) as j:
                    for e in j.namelist():
                        if not e.endswith("/") and not re.match(r"META-INF/.*\.(SF|RSA|DSA)$", e):
                            j.extract(e, os.path.join(T, "classes"))
                os.remove(jar)
            elif entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml") or entry.startswith("assets/"):
                z.extract(entry, out)
    open(os.path.join(out, ".done"), "w").close()
    return out


def qualifier_api(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def attr_ok(fw, name):
    """False for an android: attribute that the API 29 framework lacks."""
    return not name.startswith("android:") or ("attr", name[8:]) in fw


def fix_values(root, fw, macros):
    for el in list(root):
        if el.tag == "macro":
            root.remove(el)
        elif el.tag == "id":
            el.tag = "item"
            el.set("type", "id")
        elif el.tag == "dimen" and (el.text or "").strip().endswith("%"):
            el.tag = "item"
            el.set("type", "dimen")
            el.set("format", "fraction")
        elif el.tag == "declare-styleable":
            for a in list(el):
                if a.tag == "attr" and a.get("name", "").startswith("android:"):
                    if not attr_ok(fw, a.get("name")):
                        el.remove(a)
                    else:
                        a.attrib.pop("format", None)
        elif el.tag == "style":
            parent = el.get("parent", "")
            m = re.match(r"@?(?:android:style/|android:)(.+)", parent)
            if m and ("style", m.group(1)) not in fw:
                el.set("parent", "")
            for item in list(el):
                if not attr_ok(fw, item.get("name", "")) or "@android:" in (item.text or "") and not ref_ok(fw, item.text):
                    el.remove(item)
                elif item.text and "@macro/" in item.text:
                    item.text = macros.get(item.text.strip()[7:], item.text)
        if el.text and el.text.strip().startswith("@macro/"):
            el.text = macros.get(el.text.strip()[7:], el.text)
        if el.tag != "style" and el.text and "@android:" in el.text and not ref_ok(fw, el.text):
            root.remove(el)


def ref_ok(fw, text):
    for t, n in re.findall(r"[@?]android:(?:attr/)?(\w+)/([\w.]+)", text or ""):
        if (t, n) not in fw:
            return False
    return True


def fix_xml(root, fw, macros, extract):
    """Layouts, drawables and the like: API > 29 attributes out, @macro inlined, aapt:attr extracted."""
    for el in list(root.iter()):
        for key in list(el.attrib):
            val = el.attrib[key]
            if key.startswith("{%s}" % ANDROID) and ("attr", key.split("}")[1]) not in fw:
                del el.attrib[key]
            elif key.startswith("{%s}" % TOOLS):
                del el.attrib[key]
            elif val.startswith("@macro/"):
                el.attrib[key] = macros.get(val[7:], val)
            elif val.startswith("@id/"):
                el.attrib[key] = "@+id/" + val[4:]
            elif "android:" in val and not ref_ok(fw, val):
                del el.attrib[key]
        for child in list(el):
            if child.tag == "{%s}attr" % AAPT:
                inner = list(child)[0]
                el.remove(child)
                el.set("{%s}%s" % (ANDROID, child.get("name").split(":")[-1]), extract(inner))


def filter_res(src, dst, fw, macros):
    counter = [0]
    os.makedirs(dst, exist_ok=True)
    for folder in sorted(os.listdir(src)):
        if qualifier_api(folder) > MAX_API:
            continue
        kind = folder.split("-")[0]
        out_folder = "xml" if kind == "navigation" else folder
        os.makedirs(os.path.join(dst, out_folder), exist_ok=True)
        for name in sorted(os.listdir(os.path.join(src, folder))):
            path = os.path.join(src, folder, name)
            if not name.endswith(".xml"):
                shutil.copy(path, os.path.join(dst, out_folder, name))
                continue
            tree = ET.parse(path)
            root = tree.getroot()
            base = name[:-4]

            def extract(inner):
                counter[0] += 1
                tag = inner.tag.split("}")[-1]
                rtype = {"objectAnimator": "animator", "set": "animator", "animator": "animator",
                         "gradient": "color", "propertyValuesHolder": "animator"}.get(tag, "drawable")
                rname = f"{base}__aapt{counter[0]}"
                os.makedirs(os.path.join(dst, rtype), exist_ok=True)
                fix_xml(inner, fw, macros, extract)
                ET.ElementTree(inner).write(os.path.join(dst, rtype, rname + ".xml"), encoding="utf-8",
                                            xml_declaration=True)
                return f"@{rtype}/{rname}"

            if kind == "values":
                fix_values(root, fw, macros)
            else:
                fix_xml(root, fw, macros, extract)
            tree.write(os.path.join(dst, out_folder, name), encoding="utf-8", xml_declaration=True)


def read_macros(res_dirs):
    macros = {}
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, "values*", "*.xml")):
            text = open(f, encoding="utf-8").read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[m.group(1)] = m.group(2).strip()
    for k, v in list(macros.items()):
        while v.startswith("@macro/"):
            v = macros.get(v[7:], v)
            if v == macros.get(k):
                break
        macros[k] = v
    return macros


def manifest_package(path):
    return ET.parse(path).getroot().get("package")


def merge_manifest(app_manifest, libs, package, merge):
    tree = ET.parse(app_manifest)
    app = tree.getroot().find("application")
    by_name = {c.get("{%s}name" % ANDROID): c for c in app}
    for lib in libs if merge else []:
        path = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(path):
            continue
        la = ET.parse(path).getroot().find("application")
        for comp in la if la is not None else []:
            name = comp.get("{%s}name" % ANDROID)
            if comp.tag not in ("activity", "service", "provider", "receiver", "activity-alias"):
                continue
            if name in by_name:
                have = {m.get("{%s}name" % ANDROID) for m in by_name[name]}
                for m in comp:
                    if m.get("{%s}name" % ANDROID) not in have:
                        by_name[name].append(m)
                continue
            by_name[name] = comp
            app.append(comp)
    for el in tree.getroot().iter():
        for key in list(el.attrib):
            if key.startswith("{%s}" % TOOLS):
                del el.attrib[key]
            else:
                el.attrib[key] = el.attrib[key].replace("${applicationId}", package)
    out = os.path.join(A, "AndroidManifest.xml")
    tree.write(out, encoding="utf-8", xml_declaration=True)
    return out


def read_symbols(path):
    ints, arrays = {}, {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        if parts[0] == "int[]":
            arrays[parts[2]] = parts[3].strip()
        else:
            ints[(parts[1], parts[2])] = parts[3].strip()
    return ints, arrays


def write_library_r(package, lib_txt, ints, arrays):
    types = {}
    for line in lib_txt:
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        if parts[0] == "int[]":
            types.setdefault("styleable", []).append(
                f"public static final int[] {parts[2]} = {arrays.get(parts[2], '{}')};")
        else:
            types.setdefault(parts[1], []).append(
                f"public static final int {parts[2]} = {ints.get((parts[1], parts[2]), '0')};")
    body = "".join(f"  public static final class {t} {{\n    " + "\n    ".join(sorted(set(v))) + "\n  }\n"
                   for t, v in sorted(types.items()))
    folder = os.path.join(T, "generated-sources", "r", *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def main():
    package, extra, merge = sys.argv[1], sys.argv[2], sys.argv[3] == "true"
    link_sources()
    os.makedirs(A, exist_ok=True)
    fw = framework_names()
    aars = sorted(glob.glob(os.path.join(T, "aar-files", "*.aar")))
    libs = [unpack(aar, os.path.basename(aar)[:-4]) for aar in aars]
    lib_res = [os.path.join(l, "res") for l in libs if os.path.isdir(os.path.join(l, "res"))]
    app_res = os.path.join(ROOT, "src", "main", "res")
    macros = read_macros(lib_res + [app_res])
    res_root = os.path.join(A, "res")
    shutil.rmtree(res_root, ignore_errors=True)
    dirs = []
    for i, d in enumerate([app_res] + lib_res):
        if os.path.isdir(d):
            out = os.path.join(res_root, f"{i:03d}-{os.path.basename(os.path.dirname(d)) if i else 'app'}")
            filter_res(d, out, fw, macros)
            dirs.append(out)
    manifest = merge_manifest(os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), libs, package, merge)
    gen = os.path.join(A, "gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-F", os.path.join(A, "resources.ap_"), "-m", "-J", gen, "--output-text-symbols", A,
           "--custom-package", package, "--extra-packages", extra]
    for d in dirs:
        cmd += ["-S", d]
    assets = [os.path.join(ROOT, "src", "main", "assets")] + [os.path.join(l, "assets") for l in libs]
    for a in assets:
        if os.path.isdir(a):
            cmd += ["-A", a]
            break
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("[android_res] aapt failed:\n" + r.stderr[-20000:])
    ints, arrays = read_symbols(os.path.join(A, "R.txt"))
    nav_dir = os.path.join(app_res, "navigation")
    navs = sorted(n[:-4] for n in os.listdir(nav_dir)) if os.path.isdir(nav_dir) else []
    nav_class = ("  public static final class navigation {\n" + "".join(
        f"    public static final int {n} = {ints[('xml', n)]};\n" for n in navs) + "  }\n")
    rdir = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(rdir, ignore_errors=True)
    for p in [package] + extra.split(":"):
        src = os.path.join(gen, *p.split("."), "R.java")
        text = open(src, encoding="utf-8").read()
        text = text[:text.rstrip().rfind("}")] + nav_class + "}\n"
        os.makedirs(os.path.join(rdir, *p.split(".")), exist_ok=True)
        open(os.path.join(rdir, *p.split("."), "R.java"), "w", encoding="utf-8").write(text)
    app_packages = {package, *extra.split(":")}
    by_package = {}
    for lib in libs:
        txt, man = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if os.path.exists(txt) and os.path.exists(man):
            p = manifest_package(man)
            if p and p not in app_packages:
                by_package.setdefault(p, []).extend(open(txt, encoding="utf-8").read().splitlines())
    for p, lines in by_package.items():
        write_library_r(p, lines, ints, arrays)
    props = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={os.path.join(A, 'resources.ap_')}\n"
                f"android_custom_package={package}\n")
    print(f"[android_res] {len(libs)} AARs, {len(ints)} symbols, {len(by_package)} library R classes")


if __name__ == "__main__":
    main()
