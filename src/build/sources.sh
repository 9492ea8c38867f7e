#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources: links every source file that the build compiles
# into <build dir>/main-src: src/main/java and stubs/java, less the paths in src/build/left-out.txt
# (one file or folder a line, relative to src/main/java; '#' starts a comment).
# usage: sources.sh <basedir> <build dir> [left-out list]
set -euo pipefail
BASE=$1; OUT=$2/main-src; LEFT=${3:-$1/src/build/left-out.txt}
rm -rf "$OUT"; mkdir -p "$OUT"
link() { # root
  (cd "$1" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) |
  awk -v left="$LEFT" '
    BEGIN { while ((getline l < left) > 0) { sub(/#.*/, "", l); gsub(/[ \t]+$/, "", l); if (l != "") L[++n] = l } }
    { for (i = 1; i <= n; i++) if ($0 == L[i] || index($0, L[i] "/") == 1) next; print }' |
  while read -r f; do mkdir -p "$OUT/$(dirname "$f")"; ln -s "$1/$f" "$OUT/$f"; done
}
link "$BASE/src/main/java"
if [ -d "$BASE/stubs/java" ]; then link "$BASE/stubs/java"; fi
echo "sources: $(find "$OUT" -type l | wc -l) files"
