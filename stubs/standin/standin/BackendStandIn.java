// STAND-IN (test fixture, not product code) for the app's backend API: the /api/scanner/... paths of the hosts
// app.example, customer.example and inventory.example, over plain HTTP on loopback. It holds the warehouse in memory,
// seeded from a data file (stubs/warehouse.json), and computes every answer from that state: a lookup returns what is
// stored, an update changes it, an unknown label is 404 {"detail"}, a refused change 400 {"detail"}.
//   BackendStandIn b = BackendStandIn.start(0, Paths.get("stubs/warehouse.json")); int port = b.port(); ... b.stop();
//   b.stored(label)    copy of the container, bin or order a label (or id) names, as stored now; null if none
//   b.lastRequest()    the last Call (method, raw path, headers, body); call.header("Authorization")
//   b.requests()       every Call so far
//   b.requireToken(p)  later calls without "Authorization: Bearer <t>" that p accepts get 401 (e.g. auth::issued)
// Run: java -cp gson.jar:classes standin.BackendStandIn <port> <data.json> [<authPort> <keystore.p12> <storepass>]
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendStandIn {
    /** One request as received. */
    public static final class Call {
        public final String method, path, body;
        public final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Call(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod(); path = ex.getRequestURI().getRawPath();
            headers.putAll(ex.getRequestHeaders()); body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        }
        public String header(String name) { List<String> v = headers.get(name); return v == null || v.isEmpty() ? null : v.get(0); }
    }
    @SuppressWarnings("serial") static final class Refused extends RuntimeException {
        final int code;
        Refused(int code, String detail) { super(detail); this.code = code; }
    }

    private final HttpServer server;
    private final JsonArray containers, locations, orders;
    private final List<Call> calls = new ArrayList<>();
    private volatile Predicate<String> tokenCheck;

    private BackendStandIn(int port, JsonObject data) throws IOException {
        containers = data.getAsJsonArray("containers"); locations = data.getAsJsonArray("locations"); orders = data.getAsJsonArray("orders");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }
    public static BackendStandIn start(int port, Path dataFile) throws IOException {
        return new BackendStandIn(port, JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject());
    }
    public int port() { return server.getAddress().getPort(); }
    public void stop() { server.stop(0); }
    public void requireToken(Predicate<String> check) { tokenCheck = check; }
    public synchronized Call lastRequest() { return calls.isEmpty() ? null : calls.get(calls.size() - 1); }
    public synchronized List<Call> requests() { return new ArrayList<>(calls); }
    public synchronized JsonObject stored(String label) {
        JsonObject x = first(find(containers, label, "rid", "barcode", "customerBarCode"), find(locations, label, "barcode", "id"), order(label));
        return x == null ? null : x.deepCopy();
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200; JsonObject out;
        synchronized (this) {
            try {
                Call call = new Call(ex); calls.add(call);
                String auth = call.header("Authorization"); Predicate<String> check = tokenCheck;
                if (check != null && (auth == null || !auth.startsWith("Bearer ") || !check.test(auth.substring(7)))) throw new Refused(401, "Not signed in");
                out = route(call);
            } catch (RuntimeException e) {
                code = e instanceof Refused ? ((Refused) e).code : 400;
                out = put(new JsonObject(), "detail", (code == 400 && !(e instanceof Refused) ? "Malformed request: " : "") + e.getMessage(), "httpStatus", code);
            }
        }
        byte[] b = out.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private JsonObject route(Call c) {
        String[] s = c.path.startsWith("/api/scanner/") ? c.path.substring(13).split("/") : new String[0];
        if (s.length != 2 || s[1].isEmpty()) throw new Refused(404, "No such endpoint: " + c.path);
        String type = s[0], key = URLDecoder.decode(s[1], UTF_8);
        String t = type.equals("bin-contents") || type.equals("transfer-container") ? type : type.toUpperCase(Locale.ROOT).replace('-', '_');
        if (c.method.equals("GET")) switch (type) {
            case "barcode": return lookup(key);
            case "work-order-summary": return summary(order(key, 404, "WORK_ORDER"));
            case "close-shipper": return close(order(key, 404, null));
            default: { JsonObject o = order(key, 404, null); return answer(t, o, item(o), null); }  // view progress
        }
        if (!c.method.equals("POST")) throw new Refused(405, "Method not allowed");
        JsonObject body = JsonParser.parseString(c.body).getAsJsonObject(), obj = first(o(body, "object"), new JsonObject());
        if (type.equals("customerbc")) return customer(container(key), obj);
        if (type.startsWith("transfer-")) return transfer(type, container(key), body, obj);
        String kind = t;
        for (String k : new String[]{"WORK_ORDER", "RECEIVER", "PICK_AND_SHIP", "INVENTORY_ORDER"}) if (t.startsWith(k)) kind = k;
        JsonObject o = order(key, 400, kind);
        switch (kind) {
            case "RECEIVER": return receive(t, o, obj);
            case "PICK_AND_SHIP": return pick(t, o, obj);
            case "WORK_ORDER": return t.equals("WORK_ORDER_INPUT") ? consume(o, obj) : produce(o, obj);
            case "INVENTORY_ORDER": return supply(t, o, body, obj);
            default: return items(t, o, obj);  // BILL_OF_LADING, SHIPPING_ORDER
        }
    }

    // ---- lookups and views (BarcodeResponse: objectType, object = ObjectItem, id, container)
    private JsonObject lookup(String label) {
        JsonObject c = find(containers, label, "barcode", "rid", "customerBarCode");
        if (c != null) return answer(bool(c, "inTransfer") ? "TRANSFER_FINALIZE" : "TRANSFER_NEW", c, containerItem(c), c);
        JsonObject l = find(locations, label, "barcode");
        if (l != null) return answer("bin-contents", l, binItem(l), null);
        for (JsonElement e : orders) {
            String t = s(o(e.getAsJsonObject(), "labels"), label);
            if (t != null) return answer(t, e.getAsJsonObject(), item(e.getAsJsonObject()), null);
        }
        throw new Refused(404, "Unknown barcode " + label);
    }
    private static JsonObject answer(String type, JsonObject target, JsonObject item, JsonObject container) {
        return put(new JsonObject(), "objectType", type, "object", put(item, "objectType", type),
                "id", first(s(target, "rid"), s(target, "id")), "container", container == null ? null : container.deepCopy());
    }
    private JsonObject containerItem(JsonObject c) {
        JsonObject l = find(locations, s(c, "inventoryBin"), "barcode");
        return put(c.deepCopy(), "id", s(c, "rid"), "availableQuantity", s(c, "quantity"),
                "currentLocation", l == null ? s(c, "inventoryBin") : s(l, "name") + ", " + s(l, "facilityName"));
    }
    private JsonObject binItem(JsonObject l) {
        JsonObject sums = new JsonObject(); JsonArray list = new JsonArray(), locs = new JsonArray();
        for (JsonElement e : containers) {
            JsonObject c = e.getAsJsonObject();
            if (!s(l, "barcode").equals(s(c, "inventoryBin"))) continue;
            list.add(c.deepCopy());
            String unit = first(s(c, "uom"), "units"); JsonObject q = o(sums, s(c, "batchVariety"));
            if (q == null) sums.add(s(c, "batchVariety"), q = new JsonObject());
            put(q, unit, add(d(q, unit), d(c, "quantity")).toPlainString());  // {"variety": {"unit": "total"}}
        }
        locs.add(l.deepCopy());
        return put(l.deepCopy(), "locationId", s(l, "id"), "binLocationId", Integer.valueOf(s(l, "id")), "inventoryBinLocation", s(l, "name"),
                "containerList", list, "containerCount", list.size(), "summaryData", sums, "locations", locs);
    }
    private JsonObject item(JsonObject o) {
        JsonObject i = o.deepCopy();
        switch (s(o, "kind")) {
            case "RECEIVER": {
                int left = 0;
                for (JsonElement e : list(o, "containerList")) if (!"RECEIVED".equals(s(e.getAsJsonObject(), "status"))) left++;
                return put(i, "containersRemaining", left, "containerCount", list(o, "containerList").size());
            }
            case "WORK_ORDER": {
                JsonArray in = new JsonArray();
                for (JsonElement e : list(o, "inputs")) { JsonObject c = find(containers, s(e.getAsJsonObject(), "container"), "rid"); if (c != null) in.add(c.deepCopy()); }
                return put(i, "inputContainerList", in);
            }
            case "PICK_AND_SHIP": case "SHIPPING_ORDER": return put(i, "summaries", summaries(o));
        }
        return i;
    }

    // ---- containers: to a bin in two steps (new, finalize), quantity container to container, customer barcode
    private JsonObject transfer(String type, JsonObject c, JsonObject body, JsonObject obj) {
        String rid = s(c, "rid");
        if (type.equals("transfer-new")) {
            if (bool(c, "inTransfer")) throw new Refused(400, "Container " + rid + " is already in transfer");
            put(c, "inTransfer", true);
        } else if (type.equals("transfer-finalize")) {
            JsonObject l = find(locations, s(obj, "locationId"), "barcode", "id");
            if (l == null) throw new Refused(400, "Unknown storage bin " + s(obj, "locationId"));
            if (!bool(c, "inTransfer")) throw new Refused(400, "Container " + rid + " is not in transfer");
            put(c, "inventoryBin", s(l, "barcode"), "inTransfer", false);
        } else if (type.equals("transfer-container")) {
            JsonObject to = o(body, "container"), dst = container(s(to, "barcode"));
            if (dst == c) throw new Refused(400, "Source and destination are the same container");
            if (!Objects.equals(s(c, "batchVariety"), s(dst, "batchVariety")))
                throw new Refused(400, "Container " + s(dst, "rid") + " holds " + s(dst, "batchVariety") + ", not " + s(c, "batchVariety"));
            BigDecimal q = positive(d(to, "quantity")), have = d(c, "quantity");
            if (q.compareTo(have) > 0) throw new Refused(400, "Quantity " + q + " is greater than the " + have + " available");
            put(c, "quantity", have.subtract(q).toPlainString());
            put(dst, "quantity", add(d(dst, "quantity"), q).toPlainString());
            return answer(type, c, containerItem(c), dst);
        } else throw new Refused(404, "No such endpoint: " + type);
        return lookup(rid);
    }
    private JsonObject customer(JsonObject c, JsonObject obj) {
        String cb = s(obj, "customerBarCode");
        if (cb == null || cb.isBlank()) throw new Refused(400, "Customer barcode is required");
        try { lookup(cb); } catch (Refused unknown) { put(c, "customerBarCode", cb); return lookup(s(c, "rid")); }
        throw new Refused(400, "Barcode " + cb + " is already in use");
    }

    // ---- receivers: quantity of a container (RECEIVER), look-up (RECEIVER_CHECK), expected quantity (RECEIVER_BULK), batch
    private JsonObject receive(String t, JsonObject o, JsonObject obj) {
        String rid = s(obj, "rid"), batch = s(obj, "batch"), id = s(o, "id"); BigDecimal q = d(obj, "quantity");
        JsonObject b = find(list(o, "batchList"), first(batch, rid), "rid", "batchNumber");
        if (batch != null) {
            if (b == null) throw new Refused(400, "Batch " + batch + " is not on receiver " + id);
            BigDecimal left = d(b, "quantityToReceive");
            if (positive(q).compareTo(left) > 0) throw new Refused(400, "Quantity " + q + " is more than the " + left + " left to receive");
            put(b, "quantityToReceive", left.subtract(q).toPlainString(), "quantityReceived", add(d(b, "quantityReceived"), q));
        }
        if (b != null) return answer(batch != null ? t : "RECEIVER_BATCH", o, put(item(o), "batchRid", s(b, "rid"), "batchNumber", s(b, "batchNumber"), "batchVariety", s(b, "batchVariety")), null);
        JsonObject c = find(list(o, "containerList"), rid, "rid", "barcode");
        if (c == null) throw new Refused(400, "Container " + rid + " is not on receiver " + id);
        if (!t.equals("RECEIVER_CHECK")) {
            if ("RECEIVED".equals(s(c, "status"))) throw new Refused(400, "Container " + rid + " was already received");
            if (q == null && t.equals("RECEIVER_BULK")) q = d(c, "quantity");
            put(c, "quantityReceived", positive(q), "status", "RECEIVED", "locationReceived", s(o, "receivingLocation"));
            if (find(containers, s(c, "rid"), "rid") == null)  // the received container joins the warehouse at the dock
                containers.add(put(c.deepCopy(), "quantity", q.toPlainString(), "inventoryBin", s(o, "receivingLocation"), "inventoryState", "AVAILABLE"));
        }
        JsonObject i = put(item(o), "receiverContainer", c.deepCopy());
        for (String k : new String[]{"rid", "quantityReceived", "batchVariety", "batchType", "batchNumber", "locationReceived"}) i.add(k, c.get(k));
        return answer("RECEIVER", o, i, c);
    }

    // ---- pick and ship: pick a container (one not on the order only with force), finalize ships what is picked; close-shipper
    private JsonObject pick(String t, JsonObject o, JsonObject obj) {
        open(o);
        JsonArray picked = list(o, "picked"), shipped = list(o, "shipped");
        String rid = s(obj, "rid");
        if (t.equals("PICK_AND_SHIP_FINALIZE")) {
            String one = rid == null ? null : s(container(rid), "rid"); int n = 0;
            for (JsonElement e : picked) if ((one == null || one.equals(e.getAsString())) && !shipped.contains(e)) { shipped.add(e); n++; }
            if (n == 0) throw new Refused(400, rid == null ? "Nothing picked to ship" : "Container " + rid + " is not picked or already shipped");
            return answer(t, o, item(o), null);
        }
        JsonObject c = container(rid);
        JsonPrimitive cid = new JsonPrimitive(s(c, "rid"));
        if (picked.contains(cid)) throw new Refused(400, "Container " + rid + " is already picked");
        if (line(o, c) == null) {
            if (!bool(obj, "force")) return answer(t, o, item(o), null);  // not on the order: nothing picked, the answer names no container
            list(o, "lines").add(put(new JsonObject(), "variety", s(c, "batchVariety"), "batch", s(c, "batchNumber"), "requestedContainers", 0, "requestedQuantity", 0));
        }
        picked.add(cid);
        if (bool(obj, "directShip")) shipped.add(cid);
        return answer(t, o, item(o), c);
    }
    private JsonObject line(JsonObject o, JsonObject c) {
        for (JsonElement e : list(o, "lines")) {
            JsonObject l = e.getAsJsonObject();
            if (Objects.equals(s(l, "variety"), s(c, "batchVariety")) && (s(l, "batch") == null || s(l, "batch").equals(s(c, "batchNumber")))) return l;
        }
        return null;
    }
    private JsonArray summaries(JsonObject o) {  // [Summary] per order line (pick and ship) or batch item (shipping order)
        JsonArray r = new JsonArray();
        boolean closed = "CLOSED".equals(s(o, "orderStatus"));
        if (s(o, "kind").equals("SHIPPING_ORDER")) for (JsonElement e : list(o, "batchItems")) {
            JsonObject b = e.getAsJsonObject(); boolean done = bool(b, "processed");
            BigDecimal got = done ? d(o(b, "recordedVolume"), "value") : BigDecimal.ZERO;
            r.add(put(new JsonObject(), "variety", s(b, "variety"), "batch", s(b, "batchNumber"), "requestedContainers", 1, "requestedQuantity", d(o(b, "volume"), "value"),
                    "pickedContainers", done ? 1 : 0, "pickedQuantity", got, "shippedContainers", closed && done ? 1 : 0, "shippedQuantity", closed ? got : 0));
        } else for (JsonElement e : list(o, "lines")) {
            JsonObject l = e.getAsJsonObject(); int pc = 0, sc = 0; BigDecimal pq = BigDecimal.ZERO, sq = BigDecimal.ZERO;
            for (JsonElement p : list(o, "picked")) {
                JsonObject c = find(containers, p.getAsString(), "rid");
                if (c == null || line(o, c) != l) continue;
                pc++; pq = pq.add(d(c, "quantity"));
                if (list(o, "shipped").contains(p)) { sc++; sq = sq.add(d(c, "quantity")); }
            }
            r.add(put(new JsonObject(), "variety", s(l, "variety"), "batch", s(l, "batch"), "requestedContainers", d(l, "requestedContainers").intValue(),
                    "requestedQuantity", d(l, "requestedQuantity"), "pickedContainers", pc, "pickedQuantity", pq, "shippedContainers", sc, "shippedQuantity", sq));
        }
        return r;
    }
    private JsonObject close(JsonObject o) {
        String id = s(o, "id");
        if (!s(o, "kind").equals("PICK_AND_SHIP") && !s(o, "kind").equals("SHIPPING_ORDER")) throw new Refused(400, "Order " + id + " is not a shipping order");
        open(o);
        for (JsonElement e : summaries(o)) {
            JsonObject m = e.getAsJsonObject(); int p = m.get("pickedContainers").getAsInt(), r = m.get("requestedContainers").getAsInt();
            if (p < r) throw new Refused(400, "Not all items are picked: " + s(m, "variety") + " " + p + "/" + r);
        }
        put(o, "orderStatus", "CLOSED");
        if (o.has("picked")) o.add("shipped", list(o, "picked").deepCopy());
        return put(new JsonObject(), "detail", "Shipping order " + id + " closed");
    }

    // ---- bill of lading / shipping order: weight and unit of the scanned batch items
    private JsonObject items(String t, JsonObject o, JsonObject obj) {
        open(o);
        JsonArray sent = obj.get("batchItems") != null && obj.get("batchItems").isJsonArray() ? obj.getAsJsonArray("batchItems") : new JsonArray(), items = list(o, "batchItems");
        if (sent.isEmpty()) throw new Refused(400, "No batch items sent");
        for (JsonElement e : sent) {
            JsonObject b = e.getAsJsonObject(), it = find(items, s(b, "id"), "id"), v = o(b, "volume");
            if (it == null) throw new Refused(400, "Unknown batch item " + s(b, "id"));
            positive(d(v, "value"));
            boolean unitOk = false;
            for (JsonElement u : list(o(it, "volume"), "uomSelection")) unitOk |= u.getAsString().equalsIgnoreCase(s(v, "uom"));
            if (!unitOk) throw new Refused(400, "Unit " + s(v, "uom") + " is not allowed for item " + s(b, "id"));
        }
        for (JsonElement e : sent) put(find(items, s(e.getAsJsonObject(), "id"), "id"), "processed", true, "recordedVolume", o(e.getAsJsonObject(), "volume").deepCopy());
        boolean all = true;
        for (JsonElement e : items) all &= bool(e.getAsJsonObject(), "processed");
        if (all) put(o, "orderStatus", s(o, "kind").equals("BILL_OF_LADING") ? "RECEIVED" : "PICKED");
        return answer(t, o, item(o), null);
    }

    // ---- work orders: input containers checked / consumed, finished-goods batches checked / produced, summary
    private JsonObject consume(JsonObject o, JsonObject obj) {
        JsonObject c = container(first(s(obj, "container"), s(obj, "rid"))), in = find(list(o, "inputs"), s(c, "rid"), "container");
        if (in == null) throw new Refused(400, "Container " + s(c, "rid") + " is not an input of work order " + s(o, "id"));
        BigDecimal have = d(c, "quantity"), q = bool(obj, "directConsume") ? have : d(o(obj, "volume"), "value");
        if (q != null) {
            if (positive(q).compareTo(have) > 0) throw new Refused(400, "Quantity " + q + " is greater than the " + have + " available");
            put(c, "quantity", have.subtract(q).toPlainString(), "inventoryState", have.compareTo(q) == 0 ? "CONSUMED" : s(c, "inventoryState"));
            put(in, "consumedQuantity", add(d(in, "consumedQuantity"), q));
        }
        JsonObject i = put(item(o), "container", s(c, "rid"), "quantity", s(c, "quantity"), "availableQuantity", s(c, "quantity"));
        for (String k : new String[]{"batchType", "batchVariety", "batchLabel", "batchNumber"}) i.add(k, c.get(k));
        return answer("WORK_ORDER_INPUT", o, i, c);
    }
    private JsonObject produce(JsonObject o, JsonObject obj) {
        JsonObject out = null;
        for (String k : new String[]{s(obj, "batch"), s(obj, "container"), s(obj, "finishedBatch"), s(obj, "rid")}) out = first(out, find(list(o, "outputs"), k, "barcode"));
        JsonObject c = find(containers, s(obj, "container"), "barcode", "rid");
        if (out == null && c != null && s(c, "batchNumber") == null)  // an empty container: the batch to fill it with is sent next
            return answer("WORK_ORDER_FINISHED_GOODS", o, put(item(o), "container", s(c, "rid")), c);
        if (out == null) throw new Refused(400, "Not a finished-goods batch of work order " + s(o, "id"));
        BigDecimal q = first(d(o(obj, "volume"), "value"), d(obj, "quantity"));
        if (q != null) put(out, "producedQuantity", add(d(out, "producedQuantity"), positive(q)));
        JsonObject i = put(item(o), "finishedBatch", s(out, "barcode"));
        for (String k : new String[]{"batchLabel", "batchVariety", "batchType"}) i.add(k, out.get(k));
        return answer("WORK_ORDER_FINISHED_GOODS", o, i, null);
    }
    private JsonObject summary(JsonObject o) {  // WOSummary
        JsonArray ins = new JsonArray(), outs = new JsonArray();
        for (JsonElement e : list(o, "inputs")) {
            JsonObject in = e.getAsJsonObject(), c = find(containers, s(in, "container"), "rid");
            ins.add(put(new JsonObject(), "assignedQuantity", in.get("assignedQuantity"), "batchLabel", c == null ? s(in, "container") : s(c, "batchLabel"),
                    "consumedQuantity", in.get("consumedQuantity"), "plannedQuantity", in.get("plannedQuantity")));
        }
        for (JsonElement e : list(o, "outputs")) {
            JsonObject out = e.getAsJsonObject();
            outs.add(put(new JsonObject(), "availableQuantity", add(d(out, "producedQuantity"), BigDecimal.ZERO).intValue(), "batchLabel", s(out, "batchLabel"),
                    "estimatedQuantity", d(out, "estimatedQuantity").intValue(), "plannedQuantity", out.get("plannedQuantity")));
        }
        return put(new JsonObject(), "WOInputs", ins, "WOOutputs", outs, "facility", s(o, "facility"), "id", Integer.valueOf(s(o, "id")));
    }

    // ---- supply / foundation-seed orders: quantity of a pallet
    private JsonObject supply(String t, JsonObject o, JsonObject body, JsonObject obj) {
        String pallet = first(s(body, "palett"), s(body, "batch"), s(obj, "batch"), s(obj, "container"), s(obj, "rid"));
        BigDecimal q = first(d(o(body, "quantity"), "value"), d(o(obj, "volume"), "value"), d(o(obj, "seedVolume"), "value"), d(obj, "quantity"));
        JsonObject b = find(list(o, "batchList"), pallet, "rid", "batchNumber");
        if (b == null) throw new Refused(400, "Pallet " + pallet + " is not on order " + s(o, "id"));
        BigDecimal left = d(b, "quantityToReceive");
        if (positive(q).compareTo(left) > 0) throw new Refused(400, "Quantity " + q + " is more than the " + left + " left on the order");
        put(b, "quantityToReceive", left.subtract(q).toPlainString(), "quantitySupplied", add(d(b, "quantitySupplied"), q));
        return answer(t, o, item(o), null);
    }

    // ---- helpers
    private JsonObject order(String key) {
        for (JsonElement e : orders) { JsonObject o = e.getAsJsonObject(); if (key.equals(s(o, "id")) || s(o(o, "labels"), key) != null) return o; }
        return null;
    }
    private JsonObject order(String key, int code, String kind) {
        JsonObject o = order(key);
        if (o == null) throw new Refused(code, "Unknown order " + key);
        if (kind != null && !kind.equals(s(o, "kind"))) throw new Refused(400, "Order " + key + " is not a " + kind + " order");
        return o;
    }
    private JsonObject container(String key) {
        JsonObject c = find(containers, key, "rid", "barcode", "customerBarCode");
        if (c == null) throw new Refused(400, "Unknown container " + key);
        return c;
    }
    private static void open(JsonObject o) { if ("CLOSED".equals(s(o, "orderStatus"))) throw new Refused(400, "Order " + s(o, "id") + " is closed"); }
    private static BigDecimal positive(BigDecimal q) {
        if (q == null) throw new Refused(400, "Quantity is required");
        if (q.signum() <= 0) throw new Refused(400, "Quantity must be more than 0");
        return q;
    }
    private static BigDecimal add(BigDecimal a, BigDecimal b) { return (a == null ? BigDecimal.ZERO : a).add(b); }
    /** Sets key/value pairs: a JsonElement as is, a Number, Boolean or String as a primitive, null as JSON null. */
    private static JsonObject put(JsonObject j, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return j;
    }
    private static JsonObject find(JsonArray a, String value, String... keys) {
        if (value != null) for (JsonElement e : a) for (String k : keys) if (value.equals(s(e.getAsJsonObject(), k))) return e.getAsJsonObject();
        return null;
    }
    private static JsonArray list(JsonObject o, String k) {
        if (o == null) return new JsonArray();
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }
    private static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    private static BigDecimal d(JsonObject o, String k) { String v = s(o, k); return v == null ? null : new BigDecimal(v); }
    private static JsonObject o(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }
    private static boolean bool(JsonObject o, String k) { return "true".equals(s(o, k)); }
    @SafeVarargs private static <T> T first(T... v) { for (T x : v) if (x != null) return x; return null; }

    public static void main(String[] a) throws Exception {
        BackendStandIn b = start(Integer.parseInt(a[0]), Paths.get(a[1]));
        AuthStandIn auth = a.length > 4 ? AuthStandIn.start(Integer.parseInt(a[2]), Paths.get(a[3]), a[4].toCharArray(), Paths.get(a[1])) : null;
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { b.stop(); if (auth != null) auth.stop(); }));
        System.out.println("backend http://127.0.0.1:" + b.port() + (auth == null ? "" : ", sign-in https://127.0.0.1:" + auth.port()));
    }
}
