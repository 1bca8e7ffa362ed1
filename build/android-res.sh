#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and links the app's res/ with every library's res/ (aapt2).
# Usage: android-res.sh TARGET_DIR [OUT_DIR]   (OUT_DIR defaults to TARGET_DIR; the AAR cache stays in TARGET_DIR)
set -euo pipefail
T=$(cd "$1" && pwd)
OUT=${2:-$T}
mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
ROOT=$(cd "$(dirname "$0")/.." && pwd)
MANIFEST=${MANIFEST:-$ROOT/src/main/AndroidManifest.xml}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
COMMITTED_R=" androidx.cardview androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate "
AAR="$T/aar"
mkdir -p "$AAR"

split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }

# Unpack each AAR once: its classes (and libs/*.jar) and its compiled res.
unpack() { # aar-file scope
  local name; name=$(basename "$1" .aar)
  local dir="$AAR/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir/x" "$dir/classes"
    unzip -q -o "$1" -d "$dir/x"
    for j in "$dir/x/classes.jar" "$dir/x"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dir/classes"
    done
    if [ -d "$dir/x/res" ] && [ -n "$(ls -A "$dir/x/res")" ]; then
      aapt2 compile --dir "$dir/x/res" -o "$dir/res.zip"
    fi
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/x/AndroidManifest.xml" | head -1 > "$dir/package"
    touch "$dir/.done"
  fi
  mkdir -p "$T/aar-classes/$2"
  if [ ! -f "$T/aar-classes/$2/.$name" ]; then
    cp -r "$dir/classes/." "$T/aar-classes/$2/"
    touch "$T/aar-classes/$2/.$name"
  fi
  echo "$dir"
}

compile_aars=$(split "$T/aars-compile.txt")
test_aars=$(split "$T/aars-test.txt")
lib_dirs=()
for a in $compile_aars; do lib_dirs+=("$(unpack "$a" compile)"); done
for a in $test_aars; do
  case " $compile_aars " in *" $a "*) ;; *) unpack "$a" test >/dev/null;; esac
done

if [ "$OUT" = "$T" ]; then
  mkdir -p "$T/classes" "$T/test-classes"
  cp -ru "$T/aar-classes/compile/." "$T/classes/"
  [ -d "$T/aar-classes/test" ] && cp -ru "$T/aar-classes/test/." "$T/test-classes/"
fi

# Link: libraries in reverse class-path order, the app last (with -R the last wins).
inputs=(); packages=()
for (( i=${#lib_dirs[@]}-1; i>=0; i-- )); do
  d=${lib_dirs[$i]}
  [ -f "$d/res.zip" ] && inputs+=(-R "$d/res.zip")
  p=$(cat "$d/package")
  case "$COMMITTED_R" in *" $p "*) ;; *) [ -n "$p" ] && packages+=("$p");; esac
done
mkdir -p "$OUT/aapt"
rm -f "$OUT/aapt/app.zip"
aapt2 compile --dir "$ROOT/src/main/res" -o "$OUT/aapt/app.zip"
inputs+=(-R "$OUT/aapt/app.zip")
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt2 link -I "$FRAMEWORK" --manifest "$MANIFEST" --auto-add-overlay \
  --java "$OUT/generated-sources/r" --extra-packages "$extra" --stable-ids "$ROOT/build/stable-ids.txt" \
  -o "$OUT/resources.ap_" "${inputs[@]}"

# aapt2 ignores a pin whose name does not exist: check every pin against the table.
aapt2 dump resources "$OUT/resources.ap_" > "$OUT/aapt/dump.txt"
fail=0
while read -r name _ id; do
  [ -z "$name" ] && continue
  short=${name#com.tornetra.bk:}
  grep -q "resource $id $short\b" "$OUT/aapt/dump.txt" || { echo "pinned id not held: $name = $id" >&2; fail=1; }
done < "$ROOT/build/stable-ids.txt"
[ $fail = 0 ] || [ "${PIN_CHECK:-}" = warn ] || exit 1

cfg="$OUT/generated-test-resources/android/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.tornetra.bk
CFG
