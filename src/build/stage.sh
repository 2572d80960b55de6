#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin): lays the sources that the build compiles into
# target/staged: src/main/java and stubs/src, less the files named in src/build/staging.txt
# (paths relative to src/main/java; '#' starts a comment). That list names the first commit's files
# that don't compile yet; it only shrinks. To bring a file in, delete its line.
set -euo pipefail
cd "$1"
OUT=target/staged
mkdir -p "$OUT"
python3 - "$OUT" <<'PY'
import os, shutil, sys
out = sys.argv[1]
skip = set()
for line in open("src/build/staging.txt", encoding="utf-8"):
    line = line.split("#", 1)[0].strip()
    if line:
        skip.add(line)
want = {}
for root in ("src/main/java", "stubs/src"):
    for d, _, files in os.walk(root):
        for f in files:
            if not f.endswith((".java", ".kt")):
                continue
            rel = os.path.relpath(os.path.join(d, f), root)
            if root == "src/main/java" and rel in skip:
                continue
            want[rel] = os.path.join(d, f)
have = set()
for d, _, files in os.walk(out):
    for f in files:
        have.add(os.path.relpath(os.path.join(d, f), out))
for rel in have - set(want):
    os.remove(os.path.join(out, rel))
for rel, src in want.items():
    dst = os.path.join(out, rel)
    st = os.stat(src)
    if os.path.exists(dst):
        dt = os.stat(dst)
        if dt.st_mtime == st.st_mtime and dt.st_size == st.st_size:
            continue
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    shutil.copy2(src, dst)
missing = [s for s in skip if not os.path.exists(os.path.join("src/main/java", s))]
if missing:
    sys.exit("staging.txt names files that don't exist: " + ", ".join(sorted(missing)[:10]))
PY
