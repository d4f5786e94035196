#!/bin/bash
# Compile check for a few files: javac pulls every other class it needs from the source roots.
# Usage: bash build/check.sh FILE... ; prints the errors found in the given files only
# (ALL=1 prints every error). Run `bash build/r.sh` first after changing src/main/res.
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
OUT=$(mktemp -d)
javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 100000 -d "$OUT" \
    -cp "$(cat target/cp.txt):target/classes" \
    -sourcepath src/main/java:stubs/java:target/generated-sources/r:stubs/server "$@" > "$OUT.log" 2>&1
if [ -n "$ALL" ]; then cat "$OUT.log"; else
    pat=$(printf '%s\n' "$@" | sed 's|^\./||' | paste -sd'|')
    grep -A4 -E "^($pat):[0-9]+: error" "$OUT.log"
    echo "errors in these files: $(grep -cE "^($pat):[0-9]+: error" "$OUT.log"); in all: $(grep -c ': error' "$OUT.log")"
fi
rm -rf "$OUT" "$OUT.log"
