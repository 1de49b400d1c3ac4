#!/usr/bin/env bash
# Makes the key pair that the sign-in stand-in serves HTTPS with; the same PKCS12 file is the
# trust store of the tests and the start command. An existing file is kept.
# Usage: standin-keystore.sh <keytool> <keystore> <storepass>
set -euo pipefail
[ -f "$2" ] && exit 0
mkdir -p "$(dirname "$2")"
"$1" -genkeypair -noprompt -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=localhost -ext SAN=dns:localhost,ip:127.0.0.1 \
  -storetype PKCS12 -keystore "$2" -storepass "$3" -keypass "$3"
