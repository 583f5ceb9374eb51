#!/bin/bash
# Android steps of the Maven build, run by exec-maven-plugin at generate-sources:
# unpacks the aars copied by maven-dependency-plugin (their classes go on the compile
# and test classpaths), then compiles the resources with aapt into R sources and
# target/resources.ap_, the resource apk Robolectric loads.
#
# Usage: prepare-android.sh BUILD_DIR COMPILE_AAR_DIR TEST_AAR_DIR CLASSES_DIR TEST_CLASSES_DIR
# Run from the project folder (src/main/AndroidManifest.xml, src/main/res, src/main/assets).
set -euo pipefail

build_dir=$1
compile_aars=$2
test_aars=$3
classes_dir=$4
test_classes_dir=$5

framework_res=/usr/share/android-framework-res/framework-res.apk
unpacked=$build_dir/aar-unpacked
r_dir=$build_dir/generated-sources/r

for tool in aapt unzip; do
    command -v "$tool" >/dev/null || { echo "prepare-android: $tool is not installed" >&2; exit 1; }
done
[ -f "$framework_res" ] || { echo "prepare-android: $framework_res is missing (package android-framework-res)" >&2; exit 1; }

rm -rf "$unpacked" "$r_dir" "$test_classes_dir"
mkdir -p "$unpacked" "$r_dir" "$classes_dir" "$test_classes_dir"

# Unpacks one aar and extracts its classes.jar and libs/*.jar into the given folder.
unpack_aar() {
    local aar=$1 dest=$2 out=$unpacked/$(basename "$1" .aar)
    unzip -q -o "$aar" -d "$out"
    local jar
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    return 0
}

# The app's own resources come first: aapt gives the leftmost -S precedence.
res_args=(-S src/main/res)
packages=()
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)

# Libraries that override resources of the ones they depend on come before them.
ordered=()
for first in design appcompat-v7 recyclerview-v7; do
    for aar in "$compile_aars"/"$first"-*.aar; do
        [ -f "$aar" ] && ordered+=("$aar")
    done
done
for aar in "$compile_aars"/*.aar; do
    case " ${ordered[*]} " in *" $aar "*) ;; *) ordered+=("$aar") ;; esac
done

for aar in "${ordered[@]}"; do
    [ -f "$aar" ] || continue
    unpack_aar "$aar" "$classes_dir"
    out=$unpacked/$(basename "$aar" .aar)
    if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
        res_args+=(-S "$out/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
    if [ -n "$package" ] && [ "$package" != "$app_package" ]; then
        case " ${packages[*]-} " in *" $package "*) ;; *) packages+=("$package") ;; esac
    fi
done

# Test-only aars (such as androidx.test:monitor): classes only, for surefire's extra classpath.
for aar in "$test_aars"/*.aar; do
    [ -f "$aar" ] || continue
    [ -f "$compile_aars/$(basename "$aar")" ] && continue
    unpack_aar "$aar" "$test_classes_dir"
done

asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
extra_args=()
if [ ${#packages[@]} -gt 0 ]; then
    extra_args=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi

aapt package -f -m --auto-add-overlay --no-version-vectors \
    "${extra_args[@]}" \
    -M src/main/AndroidManifest.xml \
    -I "$framework_res" \
    "${res_args[@]}" \
    "${asset_args[@]}" \
    -J "$r_dir" \
    -F "$build_dir/resources.ap_"
