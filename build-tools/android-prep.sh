#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths and compiles the app's
# manifest and resources (with the AARs' resources merged) through Debian's aapt into R classes
# and target/aapt/resources.ap_, which Robolectric reads.
# The tests' overlay src/test/res gets the sign-in stand-in's port (reserved by the build) in place of
# @standin.authPort@.
# Usage: android-prep.sh <project dir> <build dir> [port]
set -euo pipefail
base=$1; out=$2; port=${3:-18443}
fw=/usr/share/android-framework-res/framework-res.apk
[ -x "$(command -v aapt)" ] && [ -f "$fw" ] || { echo "android-prep: needs aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

unzip_to() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

rm -rf "$out/aars" "$out/aapt" "$out/generated-sources/r"
mkdir -p "$out/aars" "$out/aapt" "$out/generated-sources/r" "$out/classes" "$out/test-classes"
for scope in main test; do
  mkdir -p "$out/aars/$scope"
  [ "$scope" = main ] && dest="$out/classes" || dest="$out/test-classes"
  for aar in "$out"/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir="$out/aars/$scope/$(basename "$aar" .aar)"
    mkdir -p "$dir"; unzip_to "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip_to "$jar" "$dest"
    done
    # Only the Kotlin module files stay: kotlinc finds the AARs' top-level functions through them.
    find "$dest/META-INF" -mindepth 1 -maxdepth 1 ! -name '*.kotlin_module' -exec rm -rf {} + 2>/dev/null || true
    # aapt v1 fix-ups: <id name=x/> is not accepted in values, nor a format on android: attrs.
    for v in "$dir"/res/values*/*.xml; do
      [ -f "$v" ] || continue
      sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' "$v"
    done
  done
done

# The app's resources: test overlays first (they win), then main; navigation is staged as xml.
app="$out/aapt/res-app"; mkdir -p "$app"
mkdir -p "$app/values"; [ -d "$base/src/main/res" ] && cp -r "$base/src/main/res/." "$app/"
for d in "$app"/navigation*; do
  [ -d "$d" ] || continue
  x="$app/xml${d##*/navigation}"; mkdir -p "$x"; cp -r "$d/." "$x/"; rm -rf "$d"
done
{ grep -rl '@navigation/' "$app" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
overlay=()
if [ -d "$base/src/test/res" ]; then
  cp -r "$base/src/test/res" "$out/aapt/res-test"
  { grep -rl '@standin.authPort@' "$out/aapt/res-test" || true; } | xargs -r sed -i "s#@standin.authPort@#$port#g"
  overlay=(-S "$out/aapt/res-test")
fi

libs=(); pkgs=()
for dir in $(ls -d "$out"/aars/main/*/ | sort); do
  [ -d "$dir/res" ] && libs+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# aapt v1 allows no forward @id references: declare every id named anywhere.
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$app" $(ls -d "$out"/aars/main/*/res 2>/dev/null) || true; } \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > "$app/values/zz_predeclared_ids.xml"

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  "${overlay[@]}" -S "$app" "${libs[@]}" -I "$fw" \
  ${extra:+--extra-packages "$extra"} -J "$out/generated-sources/r" -F "$out/aapt/resources.ap_"
cp "$base/src/main/AndroidManifest.xml" "$out/aapt/AndroidManifest.xml"
