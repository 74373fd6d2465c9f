#!/bin/bash
# Unpacks the AAR libraries that Maven copied, puts their classes on the class path, compiles their
# resources with the app's in one aapt run and writes what Robolectric reads.
# Usage: android-res.sh <project dir> <build dir>
set -euo pipefail
BASE="$1"
T="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
WORK="$T/aar-work"
# R classes are written here first and copied to $T/generated-sources/r only where they changed, so
# an unchanged R does not make the compiler rebuild everything.
GEN="$T/r-new"
rm -rf "$WORK" "$GEN"
mkdir -p "$WORK" "$GEN" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # <aar> <dir> <classes dir>
  mkdir -p "$2"
  unzip -qo "$1" -d "$2"
  if [ -f "$2/classes.jar" ]; then unzip -qo "$2/classes.jar" -d "$3"; fi
  for j in "$2"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$3"; done
  return 0
}

RES_ARGS=()
PKGS=()
for aar in "$T"/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  d="$WORK/$name"
  unpack "$aar" "$d" "$T/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ]; then
    # aapt v1 rejects a few constructs of newer AARs; rewrite them (resources behave as on API 29).
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    if [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  fi
  if [ -n "$pkg" ] && { [ -d "$d/res" ] || [ -s "$d/R.txt" ]; }; then PKGS+=("$pkg"); fi
done
for aar in "$T"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  [ -e "$T/aars/main/$name.aar" ] && continue
  unpack "$aar" "$WORK/test-$name" "$T/test-classes"
done

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
# The app's R with final ids (ButterKnife annotations and switch statements need constants).
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" \
  "${RES_ARGS[@]}" -I "$FRAMEWORK" "${ASSETS[@]}" -J "$GEN" -F "$T/app-res.ap_" 2>&1 | grep -v "nothing matches overlay file" || true
[ -f "$T/app-res.ap_" ]
# The libraries' R classes, non-final as libraries expect; the ids are the same.
LIBGEN="$WORK/lib-r"
mkdir -p "$LIBGEN"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'com.calberen' | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id --extra-packages "$EXTRA" \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" -I "$FRAMEWORK" \
  -J "$LIBGEN" 2>&1 | grep -v "nothing matches overlay file" || true
rm -rf "$LIBGEN/com/calberen/R.java"
cp -r "$LIBGEN"/. "$GEN"/
rsync -rc --delete "$GEN"/ "$T/generated-sources/r"/
rm -rf "$T/aars" "$GEN"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/app-res.ap_
android_custom_package=com.calberen
EOF
