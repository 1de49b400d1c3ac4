#!/usr/bin/env bash
# Starts the stand-ins from stubs/ and opens the app from its launcher activity under Robolectric (its host here),
# printing what the first screen holds (standin.StartApp, in the test source root stubs/standin).
set -euo pipefail
cd "$(dirname "$0")/.."
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
