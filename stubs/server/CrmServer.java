// Stand-in for the CRM back end (not obtainable): an in-memory HTTPS server on 127.0.0.1 for the tests and the start launcher.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Answers the app's "/mobile/..." calls from records held in memory, seeded from a JSON file
 * ({"users":[...],"departments":[...],...}: every top-level array is a collection). A record's
 * "password" is given in plain text and kept as the lower-case MD5 hex the app sends.
 * The route table is stubs/server/routes.txt, read relative to the working directory (the
 * project's base directory under Maven). Every answer is {"code":0,"message":"ok","data":...} (a route of
 * shape "plain" answers the data alone);
 * a call without a token that login handed out gets code 2 (but on routes of the app's other
 * hosts, which the app calls without one), a refused call code 5 with the reason, a path outside
 * the table HTTP 404.
 */
public class CrmServer implements HttpHandler {
    private static final String ROUTES = "stubs/server/routes.txt";
    /**
     * Fields that ApiParams puts into every request, and the paging fields: never record filters.
     */
    private static final List<String> BASE = Arrays.asList("osType", "osVersion", "deviceModel", "deviceId",
            "appVersion", "appChannel", "timestamp", "token", "signature", "pageNum", "pageSize", "startIndex");
    private static final char[] PASS = "crm".toCharArray();
    private static KeyStore keys;

    private final Map<String, List<Map<String, Object>>> store = new LinkedHashMap<>();
    private final Map<String, String[]> routes = new HashMap<>();
    /**
     * A path's next line in the table, which answers when the line before it finds no record.
     */
    private final Map<String[], String[]> otherwise = new HashMap<>();
    private final Map<String, Object> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpsServer server;

    @SuppressWarnings("unchecked")
    public static CrmServer start(String seedFile) throws IOException, GeneralSecurityException {
        CrmServer s = new CrmServer();
        Map<String, Object> seed = (Map<String, Object>) Json.parse(
                new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof List) {
                List<Map<String, Object>> records = (List<Map<String, Object>>) e.getValue();
                for (Map<String, Object> r : records) {
                    if (r.get("password") != null) {
                        r.put("password", md5(r.get("password").toString()));
                    }
                }
                s.store.put(e.getKey(), records);
            }
        }
        for (String line : Files.readAllLines(Paths.get(ROUTES), StandardCharsets.UTF_8)) {
            line = line.replaceAll("(^|\\s)#.*", "").trim();
            if (!line.isEmpty()) {
                String[] route = line.split("\\s+");
                String[] before = s.routes.putIfAbsent(route[0], route);
                while (before != null) {
                    before = s.otherwise.putIfAbsent(before, route);
                }
            }
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys(), PASS);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        s.server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 0), 0);
        s.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.server.createContext("/", s);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The base URL for the app's "new_server_url" setting, e.g. https://127.0.0.1:40123.
     */
    public String url() {
        return "https://127.0.0.1:" + port();
    }

    /**
     * The live records of a collection, for tests that check what the server received.
     */
    public synchronized List<Map<String, Object>> records(String collection) {
        List<Map<String, Object>> list = store.get(collection);
        if (list == null) {
            list = new ArrayList<>();
            store.put(collection, list);
        }
        return list;
    }

    /**
     * A socket factory that trusts this stand-in's certificate (made once per JVM). Its subject
     * names IP 127.0.0.1, so the default hostname check passes.
     */
    public static SSLSocketFactory sslSocketFactory() throws IOException, GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, tmf.getTrustManagers(), null);
        return ssl.getSocketFactory();
    }

    /**
     * For the host (tests, launcher): makes HttpsURLConnection, which Volley's HurlStack uses,
     * trust the stand-in.
     */
    public static void trust() throws IOException, GeneralSecurityException {
        HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory());
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] route = routes.get(path.startsWith("/mobile/") ? path.substring(8) : path);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (route == null && read(ex, path)) {
            return;
        }
        if (route == null) {
            answer.put("code", 404);
            answer.put("message", "no route: " + path);
            reply(ex, 404, answer);
            return;
        }
        Map<String, String> params = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(readAll(ex.getRequestBody()), type.replaceAll(".*boundary=", ""), params);
        } else {
            form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        Object user = tokens.get(params.get("token"));
        if (user == null && !"login".equals(route[1]) && !route[0].startsWith("/")) {
            answer.put("code", 2);
            answer.put("message", "token invalid");
        } else {
            try {
                Object data;
                for (; ; route = otherwise.get(route)) {
                    try {
                        data = call(route, params, user);
                        break;
                    } catch (IllegalStateException none) {
                        if (otherwise.get(route) == null || !"记录不存在".equals(none.getMessage())) {
                            throw none;
                        }
                    }
                }
                answer.put("code", 0);
                answer.put("message", "ok");
                if (!"none".equals(route[3])) {
                    answer.put("data", shape(route[3], data, params));
                }
            } catch (RuntimeException e) {
                answer.put("code", e instanceof IllegalStateException ? 5 : 9999);
                answer.put("message", e instanceof IllegalStateException ? e.getMessage() : e.toString());
            }
        }
        reply(ex, 200, "plain".equals(route[3]) && answer.get("data") instanceof Map ? (Map<String, Object>) answer.get("data") : answer);
    }

    private Object call(String[] route, Map<String, String> params, Object user) {
        List<Map<String, Object>> records = records(route[2]);
        Map<String, Object> fixed = new LinkedHashMap<>();
        Map<String, Object> sets = new LinkedHashMap<>();
        Map<String, Object> stamps = new LinkedHashMap<>();
        List<String> keys = new ArrayList<>(BASE);
        keys.add("id");
        List<String> compared = new ArrayList<>();
        for (int k = 4; k < route.length; k++) {
            String[] kv = route[k].split("=", 2);
            String v = kv[1];
            if (v.startsWith("@")) {
                keys.add(v.substring(1).replaceAll("\\[.*", ""));
                if (kv[0].matches(".*[~<>^]")) {
                    compared.add(v.substring(1));
                }
            }
            (kv[0].startsWith("+") ? sets : kv[0].startsWith("*") ? stamps : fixed).put(kv[0].replaceAll("^[+*]", ""), "$user".equals(v) ? user
                    : "$random".equals(v) ? new BigInteger(64, random).toString(16)
                    : v.startsWith("$now") ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + v.substring(4)
                    : "$millis".equals(v) ? System.currentTimeMillis()
                    : v.matches("\\$(seconds|utc)(\\+\\d+)?") ? later(v)
                    : v.startsWith("$url") ? url() + v.substring(4)
                    : v.startsWith("$user.") ? find(records("users"), Collections.<String, Object>singletonMap("id", user)).get(v.substring(6))
                    : v.matches("\\$\\w+\\[[\\w.]+(=\\w+)?]\\.\\w+") ? lookup(v, params)
                    : v.matches("\\$[\\w.]+\\[[\\w.]+]\\.\\w+\\.\\w+") ? labels(v, params)
                    : v.matches("\\$\\w+\\[\\w+\\[]]\\.\\w+") ? lookupAll(v, params)
                    : v.matches("@\\w+\\[.*]\\{.*}") ? items(v, params)
                    : v.matches("\\$\\w+\\[\\w+\\[](\\.\\w+)?]\\.\\{.*}") ? each(v, params)
                    : v.matches("@\\w+\\[]\\.\\w+") ? fieldOfItems(v, params)
                    : v.matches("@[\\w.]+\\[].+") ? split(v, params)
                    : v.startsWith("@") && v.endsWith("[]") ? list(params.get(v.substring(1, v.length() - 2)))
                    : v.matches("@[\\w.]+\\[.*]") ? pick(v, params)
                    : v.startsWith("@") ? params.get(v.substring(1)) : v);
        }
        switch (route[1]) {
            case "login":
                for (Map<String, Object> r : records) {
                    if (eq(r.get("email"), params.get("email")) && eq(r.get("password"), params.get("password"))) {
                        String token = new BigInteger(128, random).toString(16);
                        tokens.put(token, r.get("id"));
                        return token;
                    }
                }
                throw new IllegalStateException("用户名或密码错误");
            case "detail": {
                // the + fields are answered beside the record's own, not stored
                Map<String, Object> r = new LinkedHashMap<>(find(records, fixed));
                r.putAll(sets);
                return r;
            }
            case "modify": {
                Map<String, Object> r = find(records, fixed);
                Map<String, Object> values = fields(params);
                values.keySet().removeAll(keys);
                r.putAll(values);
                r.putAll(sets);
                // a +NAME+=value adds the value's items to the record's list NAME
                for (String k : sets.keySet()) {
                    if (k.endsWith("+")) {
                        String name = k.substring(0, k.length() - 1);
                        Object added = r.remove(k);
                        if (added instanceof List) {
                            List<Object> items = new ArrayList<>(r.get(name) instanceof List ? (List<?>) r.get(name) : new ArrayList<>());
                            items.addAll((List<?>) added);
                            r.put(name, items);
                        } else if (added != null) {
                            // a text follows the record's text (phoneListStr "a,b," and "c," give "a,b,c,")
                            r.put(name, java.util.Objects.toString(r.get(name), "") + added);
                        }
                    }
                }
                return r;
            }
            case "password": {
                Map<String, Object> r = find(records, fixed);
                if (!eq(r.get("password"), params.get("oldPassword"))) {
                    throw new IllegalStateException("原密码错误");
                }
                r.put("password", params.get("newPassword"));
                return r;
            }
            case "record":
                // as create, but a request field that an @ value takes is stored only under the field it goes to
                params.keySet().removeAll(keys.subList(BASE.size() + 1, keys.size()));
                // falls through
            case "create": {
                Map<String, Object> r = fields(params);
                r.putAll(fixed);
                r.putAll(sets);
                r.putAll(stamps);
                long id = 0;
                for (Map<String, Object> o : records) {
                    id = Math.max(id, o.get("id") == null ? 0 : Long.parseLong(o.get("id").toString()));
                }
                r.put("id", id + 1);
                records.add(r);
                return r;
            }
            case "sublist":
                // as list, but a fixed @field that the request leaves out matches only records without that field
                records = new ArrayList<>(records);
                records.removeIf(r -> fixed.entrySet().stream().anyMatch(e -> e.getValue() == null && r.get(e.getKey()) != null));
                // fall through
            case "list":
            case "count":
            case "near": {
                boolean near = "near".equals(route[1]);
                Map<String, Object> filter = new HashMap<>();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    for (Map<String, Object> r : records) {
                        if (near && (Arrays.asList("lat", "lng", "position").contains(e.getKey()) || e.getValue().startsWith("["))) {
                            continue;
                        }
                        if (!BASE.contains(e.getKey()) && !compared.contains(e.getKey()) && !e.getValue().isEmpty()
                                && r.containsKey(e.getKey())) {
                            filter.put(e.getKey(), e.getValue());
                        }
                    }
                }
                for (Map.Entry<String, Object> e : fixed.entrySet()) {
                    if (e.getValue() != null && !e.getValue().toString().isEmpty()) {
                        filter.put(e.getKey().replaceAll("\\^$", ""), e.getKey().endsWith("^") ? under(e.getValue()) : e.getValue());
                    }
                }
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> r : records) {
                    if (matches(r, filter) && (!near || near(r, params))) {
                        found.add(r);
                    }
                }
                return "count".equals(route[1]) ? (Object) found.size() : found;
            }
            case "counts": {
                // a record of counts: each fixed field=COLLECTION[F=V,...] counts the records there that list finds for the
                // request (and the fixed F=V)
                Map<String, Object> counts = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : fixed.entrySet()) {
                    counts.put(e.getKey(), call((route[0] + " count " + e.getValue()).replaceFirst("\\[|$", " value ").replaceAll("[],]", " ").trim().split(" +"), params, user));
                }
                return counts;
            }
            case "split": {
                // as create, the fields under no part's prefix also stored without it; each PREFIX.*=COLLECTION also
                // stores the new record in COLLECTION when the request has fields under PREFIX.
                List<String> own = new ArrayList<>();
                List<String> parts = new ArrayList<>();
                for (String field : route) {
                    (field.contains(".*=") ? parts : own).add(field);
                }
                own.set(1, "create");
                @SuppressWarnings("unchecked")
                Map<String, Object> r = (Map<String, Object>) call(own.toArray(new String[0]), params, user);
                for (String key : new ArrayList<>(r.keySet())) {
                    if (key.contains(".") && parts.stream().noneMatch(p -> key.startsWith(p.substring(0, p.indexOf('*'))))) {
                        r.putIfAbsent(key.replaceAll(".*\\.", ""), r.get(key));
                    }
                }
                for (String part : parts) {
                    if (params.keySet().stream().anyMatch(k -> k.startsWith(part.substring(0, part.indexOf('*'))))) {
                        records(part.substring(part.indexOf('=') + 1)).add(part(r, part, parts));
                    }
                }
                return r;
            }
            case "joined": {
                // as detail; each +NAME=. is the record itself and each +NAME=COLLECTION.FIELD the records of COLLECTION
                // whose FIELD is the record's id, where the record has no NAME of its own
                Map<String, Object> r = find(records, fixed);
                Map<String, Object> joined = new LinkedHashMap<>(r);
                for (Map.Entry<String, Object> e : sets.entrySet()) {
                    String[] c = e.getValue().toString().split("\\.");
                    joined.putIfAbsent(e.getKey(), ".".equals(e.getValue()) ? r
                            : records(c[0]).stream().filter(o -> eq(o.get(c[1]), r.get("id")) && params.entrySet().stream().allMatch(p -> BASE
                                    .contains(p.getKey()) || p.getValue().isEmpty() || !o.containsKey(p.getKey()) || eq(o.get(p.getKey()), p.getValue())))
                            .collect(java.util.stream.Collectors.toList()));
                }
                return joined;
            }
            case "delete": {
                Map<String, Object> r = find(records, fixed);
                records.remove(r);
                return r;
            }
            case "tally": {
                // a record of counts: +name=FIELD:VALUE counts the records that list finds whose FIELD is VALUE
                String[] op = route.clone();
                op[1] = "list";
                List<?> found = (List<?>) call(op, params, user);
                Map<String, Object> counts = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : sets.entrySet()) {
                    String[] fv = e.getValue().toString().split(":", 2);
                    counts.put(e.getKey(), found.stream().filter(r -> eq(((Map<?, ?>) r).get(fv[0]), fv[1])).count());
                }
                return counts;
            }
            case "counted": {
                // as list; each record found gets +name=COLLECTION.FIELD[:F:V], the count of that collection's
                // records whose FIELD is the record's id (and whose F is V)
                String[] op = route.clone();
                op[1] = "list";
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> found = (List<Map<String, Object>>) call(op, params, user);
                for (Map<String, Object> r : found) {
                    for (Map.Entry<String, Object> e : sets.entrySet()) {
                        String[] c = e.getValue().toString().split("[.:]");
                        r.put(e.getKey(), records(c[0]).stream()
                                .filter(o -> eq(o.get(c[1]), r.get("id")) && (c.length < 4 || eq(o.get(c[2]), c[3]))).count());
                    }
                }
                return found;
            }
            case "items": {
                // the items of the JSON array field that +items names, in the first record matching the fixed fields
                Object items = find(records, fixed).get(String.valueOf(sets.get("items")));
                return items instanceof List ? items : new ArrayList<>();
            }
            case "save": {
                // the app's add-or-edit calls: create, or modify the record whose id the request names
                boolean add = params.get("id") == null || params.get("id").isEmpty();
                String[] op = Arrays.copyOf(route, route.length + (add ? 0 : 1));
                op[1] = add ? "create" : "modify";
                if (!add) {
                    op[op.length - 1] = "id=@id";
                }
                return call(op, params, user);
            }
            case "optional":
                // as detail, but no matching record is an answer without data
                return records.stream().filter(r -> matches(r, fixed)).findFirst().orElse(null);
            case "tree":
                return tree(records, params, user);
            default:
                throw new IllegalStateException("unknown operation " + route[1]);
        }
    }

    /**
     * For "near": the record's lat/lng lie within the request's "position" metres of the request's lat/lng, and
     * for each request field holding a JSON array (customerIds) the record's field of the singular name
     * (customerId) is one of its values.
     */
    private static boolean near(Map<String, Object> r, Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue().startsWith("[") && e.getKey().endsWith("s")) {
                List<?> values = (List<?>) Json.parse(e.getValue());
                Object own = r.get(e.getKey().substring(0, e.getKey().length() - 1));
                boolean in = false;
                for (Object v : values) {
                    in |= eq(own, v);
                }
                if (!in) {
                    return false;
                }
            }
        }
        if (r.get("lat") == null || r.get("lng") == null || params.get("lat") == null || params.get("lng") == null) {
            return false;
        }
        double lat1 = Math.toRadians(Double.parseDouble(params.get("lat")));
        double lat2 = Math.toRadians(Double.parseDouble(r.get("lat").toString()));
        double dLng = Math.toRadians(Double.parseDouble(r.get("lng").toString()) - Double.parseDouble(params.get("lng")));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        double metres = 2 * 6371000 * Math.asin(Math.sqrt(a));
        return params.get("position") == null || metres <= Double.parseDouble(params.get("position"));
    }

    /**
     * For a value $COLLECTION.PATH[FIELD].KEY.VALUE: the VALUEs, joined by commas, of the items of the list at PATH in
     * COLLECTION's first record (an option dictionary) whose KEY is one of the request FIELD's comma items.
     */
    private Object labels(String v, Map<String, String> params) {
        String[] path = v.substring(1, v.indexOf('[')).split("\\.");
        String[] kv = v.substring(v.indexOf(']') + 2).split("\\.");
        String asked = params.get(v.substring(v.indexOf('[') + 1, v.indexOf(']')));
        Object list = records(path[0]).isEmpty() ? null : records(path[0]).get(0);
        for (int i = 1; i < path.length; i++) {
            list = list instanceof Map ? ((Map<?, ?>) list).get(path[i]) : null;
        }
        if (asked == null || !(list instanceof List)) {
            return null;
        }
        List<String> keys = Arrays.asList(asked.split(","));
        return ((List<?>) list).stream().map(o -> (Map<?, ?>) o).filter(o -> keys.contains(String.valueOf(o.get(kv[0]))))
                .map(o -> String.valueOf(o.get(kv[1]))).collect(java.util.stream.Collectors.joining(","));
    }

    /**
     * For a value $COLLECTION[FIELD].NAME: the NAME field of the record of COLLECTION whose id is the request's
     * FIELD (null when there is none); $COLLECTION[FIELD=OWN].NAME: of the first whose OWN is it or a list holding it
     * (where NAME is a list too, its item in that place: a contact's number for its code).
     */
    private Object lookup(String v, Map<String, String> params) {
        String[] p = v.substring(1).split("\\[|]\\.");
        String[] by = (p[1] + "=id").split("=");
        for (Map<String, Object> r : records(p[0])) {
            Object own = r.get(by[1]);
            int at = own instanceof List ? ((List<?>) own).stream().map(String::valueOf).collect(java.util.stream.Collectors.toList()).indexOf(params.get(by[0])) : -1;
            if (eq(own, params.get(by[0])) || at >= 0) {
                Object name = r.get(p[2]);
                return at >= 0 && name instanceof List && ((List<?>) name).size() > at ? ((List<?>) name).get(at) : name;
            }
        }
        return null;
    }

    /**
     * For a value $COLLECTION[FIELD[]].NAME: the NAME fields of the records of COLLECTION whose ids the request's FIELD
     * (a JSON array) holds, in its order, joined by commas (null when there are none).
     */
    private Object lookupAll(String v, Map<String, String> params) {
        String[] p = v.substring(1).split("\\[]]\\.|\\[");
        StringBuilder names = new StringBuilder();
        for (Object id : (List<?>) list(params.get(p[1]))) {
            for (Map<String, Object> r : records(p[0])) {
                if (eq(r.get("id"), id) && r.get(p[2]) != null) {
                    names.append(names.length() > 0 ? "," : "").append(r.get(p[2]));
                }
            }
        }
        return names.length() > 0 ? names.toString() : null;
    }

    /**
     * For a value @name[F=V]{a=x,b=y} (or @name[]{a=x,b=y}): the request field's JSON array of objects, only the items
     * whose F is V (all for []), each with its field a named x and b named y (the others as they are); a=x<TEXT also
     * puts TEXT before the value.
     */
    private static List<Map<String, Object>> items(String v, Map<String, String> params) {
        String[] p = v.substring(1, v.length() - 1).split("\\[|]\\{", 3);
        String[] only = p[1].split("=", 2);
        Map<String, String> names = new HashMap<>();
        for (String pair : p[2].split(",")) {
            names.put(pair.split("=", 2)[0], pair.split("=", 2)[1]);
        }
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Object o : (List<?>) list(params.get(p[0]))) {
            Map<?, ?> item = (Map<?, ?>) o;
            if (p[1].isEmpty() || eq(item.get(only[0]), only[1])) {
                Map<String, Object> named = new LinkedHashMap<>();
                item.forEach((k, x) -> {
                    String[] to = names.getOrDefault(k.toString(), k.toString()).split("<", 2);
                    named.put(to[0], to.length > 1 ? to[1] + x : x);
                });
                kept.add(named);
            }
        }
        return kept;
    }

    /**
     * For a value @name[].F: the F fields of the items of the request's JSON array, joined by commas (null: none).
     */
    private static Object fieldOfItems(String v, Map<String, String> params) {
        String[] p = v.substring(1).split("\\[]\\.");
        String joined = ((List<?>) list(params.get(p[0]))).stream().map(o -> ((Map<?, ?>) o).get(p[1]))
                .filter(x -> x != null).map(String::valueOf).collect(java.util.stream.Collectors.joining(","));
        return joined.isEmpty() ? null : joined;
    }

    /**
     * For a value @name[]SEP: the request field's text split on SEP into a list, empty parts dropped (none: empty);
     * @name[]SEP{a,b=x}: each part an object whose a is the part and b the text x.
     */
    private static List<Object> split(String v, Map<String, String> params) {
        String text = params.getOrDefault(v.substring(1, v.indexOf('[')), "");
        String[] sep = v.substring(v.indexOf(']') + 1).split("(?=\\{)", 2);
        List<Object> parts = new ArrayList<>(Arrays.asList(text.split(Pattern.quote(sep[0]))));
        parts.removeIf(""::equals);
        for (int i = 0; sep.length > 1 && i < parts.size(); i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String f : sep[1].substring(1, sep[1].length() - 1).split(",")) {
                item.put(f.split("=", 2)[0], f.contains("=") ? f.split("=", 2)[1] : parts.get(i));
            }
            parts.set(i, item);
        }
        return parts;
    }

    /**
     * For a value @name[a=x,b=y]: the request field's value as the list maps it (a to x, b to y), else as it is; a
     * comma list item by item; empty when the request has no such field.
     */
    private static Object pick(String v, Map<String, String> params) {
        String[] p = v.substring(1, v.length() - 1).split("\\[", 2);
        if (params.get(p[0]) == null) {
            return "";
        }
        List<String> items = new ArrayList<>();
        for (String item : params.get(p[0]).split(",")) {
            String mapped = item;
            for (String pair : p[1].split(",")) {
                mapped = pair.split("=", 2)[0].equals(item) ? pair.split("=", 2)[1] : mapped;
            }
            items.add(mapped);
        }
        return String.join(",", items);
    }

    /**
     * For "split": the new record's fields but ApiParams' base fields and those under the other parts' prefixes, each
     * named without its prefix (recordBo.customerId as customerId), and recordId = the new record's id.
     */
    private static Map<String, Object> part(Map<?, ?> r, String part, List<String> parts) {
        Map<String, Object> kept = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : r.entrySet()) {
            String key = e.getKey().toString();
            if (!BASE.contains(key) && parts.stream().noneMatch(p -> !p.equals(part) && key.startsWith(p.substring(0, p.indexOf('*'))))) {
                kept.put(key.replaceAll(".*\\.", ""), e.getValue());
            }
        }
        kept.put("recordId", r.get("id"));
        return kept;
    }

    /**
     * For a fixed field^=value: a JSON array of the department value and the ids of the departments under it.
     */
    private String under(Object department) {
        List<Object> ids = new ArrayList<>(Collections.singletonList(department.toString()));
        for (int i = 0; i < ids.size(); i++) {
            for (Map<String, Object> d : records("departments")) {
                if (eq(d.get("parentId"), ids.get(i))) {
                    ids.add(d.get("id").toString());
                }
            }
        }
        return Json.write(ids);
    }

    /**
     * A filter value that is a JSON array (a request's list, e.g. statusList=[1,2]) also matches a field holding one of
     * its items.
     */
    private static boolean in(Object own, String value) {
        try {
            for (Object v : (List<?>) Json.parse(value)) {
                if (eq(own, v)) {
                    return true;
                }
            }
        } catch (RuntimeException notAList) {
            // a text that only starts like one
        }
        return false;
    }

    /**
     * For a value $COLLECTION[FIELD[]].{NAME=F,...}: for each item of the request's JSON array FIELD, a record whose
     * NAME is the F field of the record of COLLECTION whose id is the item (e.g. the users a reply names); with
     * FIELD[].KEY the items are objects whose KEY is the id, each kept with its own fields besides the NAMEs.
     */
    @SuppressWarnings("unchecked")
    private List<Object> each(String v, Map<String, String> params) {
        String[] p = v.substring(1, v.length() - 1).split("\\[]\\.?|]\\.\\{|\\[");
        List<Object> found = new ArrayList<>();
        for (Object item : (List<?>) list(params.get(p[1]))) {
            for (Map<String, Object> r : records(p[0])) {
                if (eq(r.get("id"), p[2].isEmpty() ? item : ((Map<?, ?>) item).get(p[2]))) {
                    Map<String, Object> named = p[2].isEmpty() ? new LinkedHashMap<>() : new LinkedHashMap<>((Map<String, Object>) item);
                    for (String pair : p[3].split(",")) {
                        named.put(pair.split("=")[0], r.get(pair.split("=")[1]));
                    }
                    found.add(named);
                }
            }
        }
        return found;
    }

    /**
     * The department tree as QueryStructure reads it: the asked department (departmentId), all
     * top departments (isUnlimited) or the caller's own department, each with its sub-departments
     * and users in childList; sub-departments carry their own children only when isCascaded.
     * Node types are the records' "type" values.
     */
    private List<Object> tree(List<Map<String, Object>> departments, Map<String, String> params, Object user) {
        Object own = find(records("users"), Collections.<String, Object>singletonMap("id", user)).get("departmentId");
        List<Object> roots = new ArrayList<>();
        for (Map<String, Object> d : departments) {
            boolean root = params.get("departmentId") != null ? eq(d.get("id"), params.get("departmentId"))
                    : "true".equals(params.get("isUnlimited")) ? d.get("parentId") == null
                    : eq(d.get("id"), own);
            if (root) {
                roots.add(node(d, departments, true, "true".equals(params.get("isCascaded"))));
            }
        }
        return roots;
    }

    private Map<String, Object> node(Map<String, Object> r, List<Map<String, Object>> departments, boolean open, boolean cascaded) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", r.get("id"));
        n.put("name", r.get("name"));
        n.put("type", r.get("type"));
        if (departments.contains(r)) {
            List<Object> children = new ArrayList<>();
            for (Map<String, Object> d : open ? departments : new ArrayList<Map<String, Object>>()) {
                if (eq(d.get("parentId"), r.get("id"))) {
                    children.add(node(d, departments, cascaded, cascaded));
                }
            }
            for (Map<String, Object> u : open ? records("users") : new ArrayList<Map<String, Object>>()) {
                if (eq(u.get("departmentId"), r.get("id"))) {
                    children.add(node(u, departments, false, false));
                }
            }
            n.put("childList", children);
        }
        return n;
    }

    /**
     * An @name[] value: the request field's JSON array, an empty list when the request has none.
     */
    private static Object list(String json) {
        return json == null || json.isEmpty() ? new ArrayList<>() : Json.parse(json);
    }

    private static Object shape(String shape, Object data, Map<String, String> params) {
        if ("id".equals(shape)) {
            return ((Map<?, ?>) data).get("id");
        }
        if (shape.startsWith("field:")) {
            return ((Map<?, ?>) data).get(shape.substring(6));
        }
        if (!(data instanceof List)) {
            return data;
        }
        List<?> all = (List<?>) data;
        List<?> rows = all;
        if (params.get("pageNum") != null && params.get("pageSize") != null) {
            int size = Integer.parseInt(params.get("pageSize"));
            int from = Math.min((Integer.parseInt(params.get("pageNum")) - 1) * size, all.size());
            rows = all.subList(from, Math.min(from + size, all.size()));
        }
        if (shape.startsWith("page:")) {
            String[] keys = (shape + ":totalCount").split(":");
            Map<String, Object> page = new LinkedHashMap<>();
            page.put(keys[2], all.size());
            page.put(keys[1], rows);
            return page;
        }
        return rows;
    }

    /**
     * The values $seconds+N and $utc+N: N seconds from now (no +N: now), in seconds since 1970 or as
     * yyyy-MM-ddTHH:mm:ssZ (UTC).
     */
    private static Object later(String v) {
        long at = System.currentTimeMillis() / 1000 + (v.contains("+") ? Long.parseLong(v.substring(v.indexOf('+') + 1)) : 0);
        if (v.startsWith("$seconds")) {
            return at;
        }
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(new Date(at * 1000));
    }

    /**
     * A GET of PATH/KEY under a route PATH/* (the object store's reads, e.g. /get/crm/a.jpg): the bytes of the newest
     * record of the route's collection whose key is KEY, else HTTP 404. False when no such route takes the path.
     */
    private boolean read(HttpExchange ex, String path) throws IOException {
        String[] route = routes.get(path.replaceAll("^(/[^/]+/).*", "$1*"));
        if (route == null || !"read".equals(route[1])) {
            return false;
        }
        List<Map<String, Object>> records = records(route[2]);
        for (int i = records.size() - 1; i >= 0; i--) {
            if (eq(records.get(i).get("key"), path.substring(route[0].length() - 1)) && records.get(i).get("bytes") != null) {
                byte[] body = Base64.getDecoder().decode(records.get(i).get("bytes").toString());
                ex.sendResponseHeaders(200, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
                return true;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 404);
        answer.put("message", "no object: " + path);
        reply(ex, 404, answer);
        return true;
    }

    private static Map<String, Object> find(List<Map<String, Object>> records, Map<String, Object> filter) {
        for (Map<String, Object> r : records) {
            if (matches(r, filter)) {
                return r;
            }
        }
        throw new IllegalStateException("记录不存在");
    }

    /**
     * A filter key ending in "~" matches a record's field that contains the value, in ">" or "<" one that is at least
     * or at most the value (numbers as numbers, texts such as dates on the value's length: "2026-12-15" takes the
     * whole day); any other key an equal field (or, for a JSON array value, a field holding one of its items).
     */
    private static boolean matches(Map<String, Object> r, Map<String, Object> filter) {
        for (Map.Entry<String, Object> e : filter.entrySet()) {
            String key = e.getKey();
            char op = key.charAt(key.length() - 1);
            Object own = "~<>".indexOf(op) >= 0 ? r.get(key.substring(0, key.length() - 1)) : null;
            String value = String.valueOf(e.getValue());
            boolean ok = op == '~' ? own != null && own.toString().contains(value)
                    : op == '<' || op == '>' ? own != null && Math.signum(compare(own.toString(), value)) != (op == '<' ? 1 : -1)
                    : eq(r.get(key), e.getValue()) || value.startsWith("[") && in(r.get(key), value);
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static double compare(String own, String value) {
        try {
            return Double.parseDouble(own) - Double.parseDouble(value);
        } catch (NumberFormatException text) {
            return own.substring(0, Math.min(own.length(), value.length())).compareTo(value);
        }
    }

    private static boolean eq(Object a, Object b) {
        return a != null && b != null && a.toString().equals(b.toString());
    }

    /**
     * The request's fields to store: all but token and signature (modify also drops ApiParams' base
     * fields, "id" and the fields that found the record); JSON arrays and objects (as ApiParams
     * writes lists and beans) are stored parsed.
     */
    private static Map<String, Object> fields(Map<String, String> params) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String v = e.getValue();
            if (!"token".equals(e.getKey()) && !"signature".equals(e.getKey())) {
                Object value = v;
                if (v.startsWith("[") || v.startsWith("{")) {
                    try {
                        value = Json.parse(v);
                    } catch (RuntimeException notJson) {
                        // kept as the text it is
                    }
                }
                values.put(e.getKey(), value);
            }
        }
        return values;
    }

    private static void form(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    /**
     * A multipart form (the object store's form uploads): each text part is a field; a file part gives its field
     * the file's name, "size" its length in bytes and "bytes" its bytes in Base64.
     */
    private static void multipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?")
                    .matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                String value = part.substring(head + 4, part.length() - 2);
                if (name.group(3) != null) {
                    params.put("size", String.valueOf(value.length()));
                    params.put("bytes", Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.ISO_8859_1)));
                    value = name.group(3);
                }
                params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, Map<String, Object> answer) throws IOException {
        byte[] body = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A P-256 key and a self-signed X.509 v3 certificate for CN and IP 127.0.0.1, DER-encoded by
     * hand, made once per JVM.
     */
    private static synchronized KeyStore keys() throws IOException, GeneralSecurityException {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            KeyPair pair = generator.generateKeyPair();
            byte[] algorithm = der(0x30, hex("06082a8648ce3d040302"));
            byte[] name = der(0x30, der(0x31, der(0x30, hex("0603550403"),
                    der(0x0c, "127.0.0.1".getBytes(StandardCharsets.UTF_8)))));
            SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'", Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            long now = System.currentTimeMillis();
            byte[] tbs = der(0x30,
                    der(0xa0, der(0x02, new byte[]{2})),
                    der(0x02, BigInteger.valueOf(now).toByteArray()),
                    algorithm, name,
                    der(0x30, der(0x17, utc.format(new Date(now - 86400000L)).getBytes(StandardCharsets.UTF_8)),
                            der(0x17, utc.format(new Date(now + 365 * 86400000L)).getBytes(StandardCharsets.UTF_8))),
                    name, pair.getPublic().getEncoded(),
                    der(0xa3, der(0x30, der(0x30, hex("0603551d11"),
                            der(0x04, der(0x30, der(0x87, new byte[]{127, 0, 0, 1})))))));
            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign(pair.getPrivate());
            signer.update(tbs);
            byte[] cert = der(0x30, tbs, algorithm, der(0x03, new byte[]{0}, signer.sign()));
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setKeyEntry("crm", pair.getPrivate(), PASS, new Certificate[]{
                    CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert))});
            keys = ks;
        }
        return keys;
    }

    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.write(part, 0, part.length);
        }
        int n = body.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (n < 0x80) {
            out.write(n);
        } else if (n < 0x100) {
            out.write(0x81);
            out.write(n);
        } else {
            out.write(0x82);
            out.write(n >> 8);
            out.write(n);
        }
        out.write(body.toByteArray(), 0, n);
        return out.toByteArray();
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int k = 0; k < bytes.length; k++) {
            bytes[k] = (byte) Integer.parseInt(text.substring(2 * k, 2 * k + 2), 16);
        }
        return bytes;
    }
}
