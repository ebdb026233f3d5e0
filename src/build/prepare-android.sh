#!/usr/bin/env bash
# Unpacks the AARs into the class folders and runs Debian's aapt to make R.java and target/resources.ap_.
set -euo pipefail
BASEDIR=$1; TARGET=$2; AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$TARGET/aar" "$TARGET/generated-sources/r"
mkdir -p "$TARGET/aar" "$TARGET/generated-sources/r" "$TARGET/classes" "$TARGET/test-classes"
res_args=(); aar_pkgs=(); main_jars=(); extra=()
for scope in main test; do
  if [ "$scope" = main ]; then out=$TARGET/classes; else out=$TARGET/test-classes; fi
  for aar in "$TARGET/aar-files/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    dir=$TARGET/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then
        unzip -qo "$jar" -d "$out"
        if [ "$scope" = main ]; then main_jars+=("$jar"); fi
      fi
    done
    [ "$scope" = main ] || continue
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res_args+=(-S "$dir/res"); fi
    aar_pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  done
done
all=$TARGET/aar/all-classes.bin
: > "$all"
for jar in "${main_jars[@]}"; do unzip -p "$jar" >> "$all"; done
for pkg in $(printf '%s\n' "${aar_pkgs[@]}" | sort -u); do
  if [ "$(grep -caF "${pkg//./\/}/R\$" "$all")" != 0 ]; then extra+=("$pkg"); fi
done
assets=()
if [ -d "$BASEDIR/src/main/assets" ]; then assets=(-A "$BASEDIR/src/main/assets"); fi
cmd=("$AAPT" package -f -m --auto-add-overlay -M "$BASEDIR/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES"
  -S "$BASEDIR/src/main/res" "${res_args[@]}" "${assets[@]}" -J "$TARGET/generated-sources/r"
  --output-text-symbols "$TARGET" --extra-packages "$(IFS=:; echo "${extra[*]}")" -F "$TARGET/resources.ap_")
echo "${cmd[*]}" > "$TARGET/aapt-command.txt"
"${cmd[@]}"
