#!/bin/bash
# Developer check, not part of the build: compiles the WHOLE tree (every file under src/main/java
# and stubs/, whatever the pom includes) with javac into a private folder and writes the errors to
# $OUT/errors.txt, so that parts can be mended side by side. Needs one `mvn compile` first (for the
# class path and the unpacked AARs). Usage: build-tools/check.sh [out-dir] [path filter]
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd); out="${1:-/tmp/check-$$}"; filter="${2:-}"
mkdir -p "$out/classes"
[ -f "$base/target/cp.txt" ] || (cd "$base" && mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null)
bash "$base/build-tools/aapt.sh" "$base" "$base/target" "$out/gen" "$out/res.ap_" >"$out/aapt.txt" 2>&1 || { cat "$out/aapt.txt"; exit 1; }
find "$base/src/main/java" "$base/stubs" "$out/gen" -name '*.java' 2>/dev/null > "$out/sources.txt"
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -proc:none -sourcepath "$base/build-tools/empty" \
  -cp "$(cat "$base/target/cp.txt"):$base/target/aar-classes/main" -d "$out/classes" @"$out/sources.txt" > "$out/errors.txt" 2>&1
echo "errors in all: $(grep -c ': error:' "$out/errors.txt")"
[ -n "$filter" ] && { echo "errors under $filter: $(grep ': error:' "$out/errors.txt" | grep -c "$filter")"; }
echo "full log: $out/errors.txt"
