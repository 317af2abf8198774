#!/bin/bash
# Build step run by Maven (generate-sources): unpacks each AAR that Maven copied under target/aar,
# puts its classes on the class path (main AARs into target/classes, test-only ones into
# target/test-classes), then runs Debian's aapt over the app's res/ and every AAR's res/ to write
# R for the app and each library (constant ids, since the app switches on them), the resource apk,
# and Robolectric's test_config.properties.
set -euo pipefail
base="$1"; target="$2"
aars="$target/aar"; exploded="$target/aar-exploded"; gen="$target/generated-sources/aapt"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$target/classes" "$target/test-classes" "$gen" "$exploded"
res_args=(); packages=()
while IFS= read -r aar; do
  rel="${aar#$aars/}"; dir="$exploded/${rel%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && unzip -qo "$aar")
  fi
  case "$rel" in androidx/test/*) out="$target/aar-classes/test" ;; *) out="$target/aar-classes/main" ;; esac
  mkdir -p "$out"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$out" && unzip -qo "$jar")
  done
  case "$rel" in androidx/test/*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done < <(find "$aars" -name '*.aar' | sort)
if [ -z "${3:-}" ]; then
  cp -r "$target/aar-classes/main/." "$target/classes/"
  cp -r "$target/aar-classes/test/." "$target/test-classes/"
fi
extra=$(IFS=:; echo "${packages[*]}")
# A second caller (build-tools/check.sh) passes its own output folder for R and the apk.
gen="${3:-$gen}"; apk="${4:-$target/resources.ap_}"
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$apk"
[ -n "${3:-}" ] && exit 0
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.norvarel.xingshuo
PROPS
