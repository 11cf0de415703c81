#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) right after maven-dependency-plugin has
# copied every resolved AAR to target/aar/main (compile/runtime scope) and target/aar/test (test scope).
# It does, with Debian's aapt 1 and framework-res.apk (API 29), what the Android Gradle plugin would:
#   1. each AAR's classes.jar (+ libs/*.jar) goes onto the class path:
#        target/aar/main -> target/classes        target/aar/test -> target/test-classes
#   2. aapt compiles the app's res together with every AAR's res and writes
#        R.java for the app package and for each library package -> target/generated-sources/aapt
#        the binary resources apk Robolectric loads              -> target/android/resources.ap_
# Needs: bash, unzip, sed, aapt.
set -euo pipefail

base=${BASE_DIR:?}        # ${project.basedir}
build=${BUILD_DIR:?}      # ${project.build.directory}
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

manifest=$base/src/main/AndroidManifest.xml
app_res=$base/src/main/res
app_assets=$base/src/main/assets
gen=$build/generated-sources/aapt
out=$build/android

# unzip exits 11 when the -x pattern matched nothing: not an error here.
unzip_to() { # unzip_to <zip> <dir> [unzip options...]
  local zip=$1 dir=$2 rc=0
  shift 2
  unzip -qq -o "$zip" "$@" -d "$dir" 2>/dev/null || rc=$?
  if [ "$rc" -ne 0 ] && [ "$rc" -ne 11 ]; then
    echo "[android-aar] unzip failed ($rc): $zip" >&2
    return 1
  fi
}

explode() { # explode <dir with *.aar> <class output dir>
  local dir=$1 classes=$2 aar x j
  mkdir -p "$classes"
  for aar in "$dir"/*.aar; do
    [ -f "$aar" ] || continue
    x=${aar%.aar}
    rm -rf "$x"
    unzip_to "$aar" "$x"
    # AAPT2 accepts <id name="..."/> in values (lifecycle 2.3, savedstate 1.1, ...); aapt 1 wants <item type="id">.
    if [ -d "$x/res" ]; then
      find "$x/res" -path '*/values*' -name '*.xml' -exec \
        sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
    fi
    for j in "$x/classes.jar" "$x"/libs/*.jar; do
      if [ -f "$j" ]; then unzip_to "$j" "$classes" -x 'META-INF/*'; fi
    done
  done
}

explode "$build/aar/main" "$build/classes"
explode "$build/aar/test" "$build/test-classes"
mkdir -p "$build/tmp"   # java.io.tmpdir of the test JVM (see surefire argLine)

rm -rf "$gen"
mkdir -p "$gen" "$out"
args=(package -f -m --auto-add-overlay
      -M "$manifest" -I "$framework"
      -J "$gen" -F "$out/resources.ap_")
if [ -d "$app_res" ]; then args+=(-S "$app_res"); fi      # first -S wins on duplicates
if [ -d "$base/stubs/libs/res" ]; then args+=(-S "$base/stubs/libs/res"); fi   # resources of the library stand-ins
if [ -d "$app_assets" ]; then args+=(-A "$app_assets"); fi
packages=()
for x in "$build"/aar/main/*/; do
  x=${x%/}
  if [ -d "$x/res" ]; then args+=(-S "$x/res"); fi
  # a library with a non-empty R.txt reads its own R class (androidx.appcompat.R, androidx.core.R, ...)
  if [ -s "$x/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
  fi
done
if [ ${#packages[@]} -gt 0 ]; then
  args+=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi

echo "[android-aar] $aapt ${args[*]}"
"$aapt" "${args[@]}"
echo "[android-aar] R.java for: $(cd "$gen" && find . -name R.java | sed 's|^\./||; s|/R.java$||; s|/|.|g' | sort | tr '\n' ' ')"
