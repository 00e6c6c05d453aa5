#!/usr/bin/env bash
# Developer check: compiles EVERY Java file of src/main/java and stubs/sdk (ignoring the pom's exclude list)
# into a private folder and prints javac's errors, optionally only those whose path matches a pattern.
#   scripts/check.sh NAME [grep-pattern]      (NAME: a private folder name under target/, e.g. check-course)
# Needs one `mvn -q generate-sources` first (for target/aar-classes and target/cp.txt).
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out="$base/target/$1"; pattern="${2:-}"
rm -rf "$out"; mkdir -p "$out/r" "$out/classes"
[ -f "$base/target/cp.txt" ] || (cd "$base" && mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile >/dev/null; mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp-provided.txt -Dmdep.includeScope=provided >/dev/null)
res_args=(); packages=()
for dir in "$base"/target/aar-unpacked/*; do
  case "$(basename "$dir")" in androidx.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
if ! aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" --extra-packages "$extra" 2>"$out/aapt.log"; then
  echo "AAPT FAILED:"; cat "$out/aapt.log"; exit 1
fi
find "$base/src/main/java" "$base/stubs/sdk" "$out/r" -name '*.java' > "$out/sources.txt" 2>/dev/null
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -proc:none -d "$out/classes" \
  -cp "$base/target/aar-classes:$(cat "$base/target/cp.txt"):$(cat "$base/target/cp-provided.txt")" @"$out/sources.txt" > "$out/javac.log" 2>&1
echo "errors total: $(grep -c ': error:' "$out/javac.log")"
if [ -n "$pattern" ]; then
  grep -A2 ': error:' "$out/javac.log" | grep -A2 -E "$pattern" | grep -v '^--$'
  echo "errors matching '$pattern': $(grep ': error:' "$out/javac.log" | grep -cE "$pattern")"
fi
