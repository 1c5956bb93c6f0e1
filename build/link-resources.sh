#!/usr/bin/env bash
# Unpacks the libraries' AARs (classes onto the class path, resources beside the app's), links
# all resources with Debian's aapt (v1) and writes R for the app and for each library package,
# plus the file through which Robolectric finds the linked resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-unpacked $T/classes $T/test-classes $T/generated-sources/r

# 1. AARs: classes.jar and libs/*.jar into the class path; test-only AARs into test-classes.
packages=(); resdirs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar-unpacked/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    case "$name" in monitor-*|core-1.5.0) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ -d "$dir/res" ]; then python3 build/aapt-compat.py "$dir"; fi
    touch "$dir/.done"
  fi
  case "$name" in monitor-*|core-1.5.0) continue ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resdirs+=(-S "$dir/res")
done

# 2. Public framework resources that framework-res.apk (API 29) lacks, with android-all's ids.
EXTRA=$T/android-extra.apk
if [ ! -f $EXTRA ] || [ build/android-extra/res/values/public.xml -nt $EXTRA ]; then
  aapt package -f -x -M build/android-extra/AndroidManifest.xml -S build/android-extra/res \
    -I $FRAMEWORK -F $EXTRA 2>&1 | { grep -v -e '^ResourceType W' || true; }
fi

# 3. Link: the app's resources first, then the libraries' as overlays.
rm -rf $T/generated-sources/r/*
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.dornedex.daktarbhai$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${resdirs[@]}" \
  -I $FRAMEWORK -I $EXTRA -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_ 2>&1 | { grep -v -e '^ResourceType W' -e '^warning: ' -e '^$' || true; }
[ "${PIPESTATUS[0]}" = 0 ]

# 4. Drop the javadoc from the R files: javac reads them much faster.
find $T/generated-sources/r -name R.java -exec sed -i '/^ *\/\*\*/,/\*\//d' {} +

# 5. Where Robolectric finds the linked resources.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(realpath $T)/resources.ap_
android_custom_package=com.dornedex.daktarbhai
PROPS
