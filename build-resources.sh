#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks the AARs that the dependency plugin copied, links
# src/main/res with their resources through aapt (target/resources.ap_ and the libraries' R
# classes), and puts the AARs' classes on the class paths. The app's R.java stays hand-written;
# res/values/public.xml keeps aapt's ids equal to its values.
set -euo pipefail
target=target
framework=/usr/share/android-framework-res/framework-res.apk
res_args=()
packages=()

unpack() { # unpack <aar dir> <classes dir>
    for aar in "$1"/*.aar; do
        dir="$target/aar/unpacked/$(basename "$aar" .aar)"
        # The test scope lists the main AARs again; they are unpacked once.
        [ "$2" != "$target/classes" ] && [ -f "$target/aar/main/$(basename "$aar")" ] && continue
        rm -rf "$dir" && mkdir -p "$dir" "$2"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
        if [ "$2" = "$target/classes" ] && [ -d "$dir/res" ]; then
            # This aapt refuses <id name="x"/> in values files.
            find "$dir/res" -path '*/values*' -name '*.xml' \
                -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}

unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

mkdir -p "$target/generated-sources/r"
# --custom-package sends aapt's own copy of the app's R into a library package, so the
# hand-written com.pelderio.desasmart.R stays the only one.
aapt package -f -m --auto-add-overlay --non-constant-id -I "$framework" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -F "$target/resources.ap_" -J "$target/generated-sources/r" \
    --custom-package "${packages[0]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]:1}")"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.pelderio.desasmart
EOF
