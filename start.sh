#!/usr/bin/env bash
# Starts the panel stand-in (stubs/Panel.java) with the given options, runs the app under
# Robolectric against it (launcher/StartApp.java) and stops the stand-in when done.
# Usage: ./start.sh [-Dlogin.user=NAME -Dlogin.password=PASSWORD] [--account USER:PASSWORD:YYYY-MM-DD]... [--update VERSION_CODE APK_FILE]
set -euo pipefail
cd "$(dirname "$0")"
properties=() panel=()
for arg in "$@"; do
    case $arg in
        -D*) properties+=("$arg") ;;
        *) panel+=("$arg") ;;
    esac
done
java stubs/Panel.java "${panel[@]}" &
trap 'kill $!' EXIT
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "${properties[@]}"
