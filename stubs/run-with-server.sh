#!/usr/bin/env bash
# Starts the stand-in REST server (stubs/server) on 127.0.0.1:80 and :443, waits for it, runs the
# given command, then stops the server and exits with the command's status.
#   bash stubs/run-with-server.sh mvn -B test
set -euo pipefail
cd "$(dirname "$0")/.."
D=target/stub
mkdir -p $D/classes
[ -f $D/gson.jar ] || mvn -B -q dependency:copy -Dartifact=com.google.code.gson:gson:2.8.9 -DoutputDirectory=$D -Dmdep.stripVersion=true
javac -nowarn -cp $D/gson.jar -d $D/classes stubs/server/StandInServer.java
if [ ! -f $D/truststore.p12 ]; then
  san=$(awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (i > 2 ? "," : ""), $i}' stubs/hosts),ip:127.0.0.1
  keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in \
    -ext "san=$san" -keystore $D/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias stand-in -keystore $D/server.p12 -storepass changeit -file $D/server.crt
  keytool -importkeystore -srckeystore "$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")/lib/security/cacerts" \
    -srcstorepass changeit -destkeystore $D/truststore.p12 -deststoretype PKCS12 -deststorepass changeit -noprompt >/dev/null 2>&1
  keytool -importcert -noprompt -alias stand-in -file $D/server.crt -keystore $D/truststore.p12 -storepass changeit
fi
java -cp $D/classes:$D/gson.jar StandInServer $D/server.p12 changeit > $D/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for _ in $(seq 100); do
  (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
  kill -0 $server 2>/dev/null || { cat $D/server.log; exit 1; }
  sleep 0.2
done
set +e
"$@"
rc=$?
exit $rc
