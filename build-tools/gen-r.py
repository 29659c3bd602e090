#!/usr/bin/env python3
"""Writes the R classes that the code and the libraries read, from the one R.java that aapt made for all resources.

usage: gen-r.py FULL_R_JAVA OUT_DIR AAR_DIR ORDER_FILE SRC_DIR...
  - each library with an R.txt gets <its package>/R.java with the fields its R.txt lists;
  - each package of the sources that reads R (its own R, an imported R, an alias `import x.R as FooR`,
    or one of its types `import x.R.color`, also under an alias)
    gets <package>/R.java with just the fields that its readers name. A name that no resource holds is
    left out, so the compiler reports the missing resource at its reader.
Values are the ones aapt gave (and public.xml pinned), so every R of a field holds the same id.
"""
import collections, os, re, sys

TYPES = ("anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|interpolator|layout|"
         "menu|mipmap|navigation|plurals|raw|string|style|styleable|transition|xml")
FIELD = re.compile(r"public static final int(\[\])? (\w+)\s*=\s*(\{[^}]*\}|[^;]+);", re.S)


def read_full(path):
    fields = collections.defaultdict(dict)
    text = open(path, encoding="utf-8").read()
    for m in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", text, re.S):
        for arr, name, value in FIELD.findall(m.group(2)):
            fields[m.group(1)][name] = (bool(arr), " ".join(value.split()))
    return fields


def scan_sources(src_dirs):
    """(package of the R) -> {(type, name)} that the sources read."""
    wanted = collections.defaultdict(set)
    for src in src_dirs:
        for root, _, files in os.walk(src):
            for f in files:
                if not f.endswith((".kt", ".java")):
                    continue
                text = open(os.path.join(root, f), encoding="utf-8", errors="replace").read()
                pkg = re.search(r"^\s*package ([\w.]+)", text, re.M)
                pkg = pkg.group(1) if pkg else ""
                alias = {"R": pkg}
                for target, name in re.findall(r"^import ([\w.]+)\.R(?: as (\w+))?;?\s*$", text, re.M):
                    alias[name or "R"] = target
                for target, t, a in re.findall(r"^import ([\w.]+)\.R\.(" + TYPES + r")(?: as (\w+))?;?\s*$", text, re.M):
                    wanted[target] |= {(t, n) for n in re.findall(r"(?<![\w.])" + (a or t) + r"\.(\w+)", text)}
                names = "|".join(re.escape(a) for a in alias)
                for qual, a, t, n in re.findall(r"(?<![\w$])((?:[a-z_][\w]*\.)*)?(" + names + r")\.(" + TYPES + r")\.(\w+)", text):
                    target = qual.rstrip(".") if qual else alias[a]
                    if qual and a != "R":
                        continue
                    wanted[target].add((t, n))
    return wanted


def write_r(out, pkg, entries, full):
    by_type = collections.defaultdict(list)
    for t, n in sorted(entries):
        if n in full.get(t, {}):
            by_type[t].append(n)
        if t == "styleable":  # Foo_attr readers need Foo, and Foo readers the indexes
            for other in full.get(t, {}):
                if other.startswith(n + "_") and other not in by_type[t]:
                    by_type[t].append(other)
    if not by_type:
        return
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    lines = [f"package {pkg};", "", "public final class R {"]
    for t in sorted(by_type):
        lines.append(f"    public static final class {t} {{")
        for n in sorted(set(by_type[t])):
            arr, value = full[t][n]
            lines.append(f"        public static final int{'[]' if arr else ''} {n} = {value};")
        lines.append("    }")
    lines.append("}")
    open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    full_r, out, aar_dir, order, *src_dirs = sys.argv[1:]
    full = read_full(full_r)
    wanted = scan_sources(src_dirs)
    for aid in (l.strip() for l in open(order) if l.strip()):
        rtxt, manifest = os.path.join(aar_dir, aid, "R.txt"), os.path.join(aar_dir, aid, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or not os.path.getsize(rtxt):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        wanted[pkg] |= {(p[1], p[2]) for p in (l.split() for l in open(rtxt)) if len(p) >= 3}
    for pkg, entries in wanted.items():
        if pkg and pkg != "android":  # android.R is the framework's
            write_r(out, pkg, entries, full)
    print(f"gen-r: R classes for {len(wanted)} packages")


if __name__ == "__main__":
    main()
