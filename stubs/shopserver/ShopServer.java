// Stands in for the shop server, the geo-IP lookup and the vendor's about page (a stub for tests and
// local runs, not the real servers). A JDK HttpServer on 127.0.0.1 that answers every path the app
// calls, GET or POST, with the JSON shapes its callers read; the data and state live in Store.
// Images linked from replies are placeholder PNGs drawn here. Refusals are HTTP 4xx with
// {"error": "..."}, which the app's clients treat as a failed call.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopServer {

    /** One parsed request: the JSON body (an empty object when there is none), the path tail after a prefix route, the base URL. */
    static final class Req {
        JsonElement body;
        JsonObject obj;
        String tail, base, remote;
    }

    interface Route { Object answer(Req r) throws Exception; }

    private static final class Png { final byte[] data; Png(byte[] data) { this.data = data; } }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String M = "/mobile/mobile/";

    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;

    private ShopServer(int port) throws IOException {
        Store s = store;
        routes.put("/json", r -> s.geo(r.remote));
        routes.put("/mobile/viewcategories", r -> s.viewCategories(r.base));
        routes.put(M + "viewstore", r -> s.viewStore(null, r.obj, r.base));
        routes.put(M + "viewstore/", r -> s.viewStore(r.tail, r.obj, r.base));
        routes.put(M + "productdetail/", r -> s.productDetail(r.tail, r.base));
        routes.put(M + "search", r -> s.search(r.obj, r.base));
        routes.put(M + "viewfilterproduct", r -> s.filter(r.obj, r.base));
        routes.put(M + "categoryfilter", r -> s.categoryFilter());
        routes.put(M + "viewsorting", r -> s.sorting());
        routes.put(M + "viewsubcategory", r -> s.subCategories(r.obj));
        routes.put(M + "getproductpricewithattribute", r -> s.priceWithAttribute(r.obj));
        routes.put(M + "cart", r -> s.cart(r.body, r.base));
        routes.put(M + "terms", r -> s.page("terms"));
        routes.put(M + "returnpolicy", r -> s.page("returnpolicy"));
        routes.put(M + "aboutandroiod", r -> s.page("about"));
        routes.put(M + "cities", r -> s.cities());
        routes.put(M + "location", r -> s.locations(r.obj));
        routes.put(M + "contact", r -> s.contact(r.base));
        routes.put(M + "contactsend", r -> s.enquire(r.obj));
        routes.put(M + "signin", r -> s.signin(r.obj));
        routes.put(M + "signup", r -> s.signup(r.obj));
        routes.put(M + "resetpassword", r -> s.resetPassword(r.obj));
        routes.put(M + "profile", r -> s.profile(r.obj));
        routes.put(M + "preferenceupdate", r -> s.preference(r.obj));
        routes.put(M + "editpassword", r -> s.editPassword(r.obj));
        routes.put(M + "getbilling", r -> s.addresses(true, r.obj));
        routes.put(M + "getshipping", r -> s.addresses(false, r.obj));
        routes.put(M + "addbilling", r -> s.addAddress(true, r.obj));
        routes.put(M + "addshipping", r -> s.addAddress(false, r.obj));
        routes.put(M + "editmemberbilling", r -> s.editAddress(true, r.obj));
        routes.put(M + "editmembershipping", r -> s.editAddress(false, r.obj));
        routes.put(M + "deletememberbilling", r -> s.deleteAddress(true, r.obj));
        routes.put(M + "deletemembershipping", r -> s.deleteAddress(false, r.obj));
        routes.put(M + "getcountry", r -> s.countries());
        routes.put(M + "getstate", r -> s.states(r.obj));
        routes.put(M + "order", r -> s.orderList(r.obj));
        routes.put(M + "checkout", r -> s.checkout(r.obj, r.base));
        routes.put(M + "getwishdata", r -> s.wishlistsOf(r.obj));
        routes.put(M + "getwishproduct", r -> s.wishlistProducts(r.obj, r.base));
        routes.put(M + "addtowishlist", r -> s.addToWishlist(r.obj));
        routes.put(M + "updatewishlist", r -> s.updateWishlist(r.obj));
        routes.put(M + "deletewishlist", r -> s.deleteWishlist(r.obj));
        routes.put(M + "deletewishlistproduct", r -> s.deleteWishlistItem(r.obj));
        routes.put("/images/", r -> image(r.tail));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "shopserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the shop server stub on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** The state kept while running, with read-only accessors for tests. */
    public Store store() { return store; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Points the app's three hosts (see the Settings in the plan) at this server. */
    public void pointAppHere() {
        System.setProperty("shop.host", baseUrl());
        System.setProperty("geoip.url", baseUrl() + "/json");
        System.setProperty("vendor.host", baseUrl());
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Shop server stub on " + s.baseUrl() + " (demo@shop.example / password1)");
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            String key = path.toLowerCase(Locale.ROOT);
            Req r = new Req();
            Route route = routes.get(key);
            if (route == null)
                for (Map.Entry<String, Route> e : routes.entrySet())
                    if (e.getKey().endsWith("/") && key.startsWith(e.getKey()) && key.length() > e.getKey().length()) {
                        route = e.getValue();
                        r.tail = path.substring(e.getKey().length());
                    }
            if (route == null) throw new Store.Fail(404, "no such path " + path);
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = host == null ? baseUrl() : "http://" + host;
            r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
            String text = read(ex.getRequestBody()).trim();
            try {
                r.body = text.isEmpty() ? new JsonObject() : GSON.fromJson(text, JsonElement.class);
            } catch (JsonParseException e) {
                throw new Store.Fail(400, "the body is not JSON");
            }
            r.obj = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            reply = route.answer(r);
        } catch (Store.Fail f) {
            status = f.status;
            reply = Store.m("error", f.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = Store.m("error", String.valueOf(e));
        }
        boolean png = reply instanceof Png;
        byte[] out = png ? ((Png) reply).data : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", png ? "image/png" : "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** /images/<name>.png for a name the seed uses: a 96x96 PNG of one colour derived from the name. */
    private Png image(String file) throws IOException {
        String name = file.endsWith(".png") ? file.substring(0, file.length() - 4) : file;
        if (!store.imageNames().contains(name)) throw new Store.Fail(404, "no image " + file);
        byte[] data = images.get(name);
        if (data == null) {
            int h = name.hashCode();
            data = png(96, 0x60 + (h & 0x7f), 0x40 + ((h >> 8) & 0x5f), 0x20 + ((h >> 16) & 0x4f));
            images.put(name, data);
        }
        return new Png(data);
    }

    static byte[] png(int size, int r, int g, int b) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                z.write(0); // filter type "none" for this row
                for (int x = 0; x < size; x++) { z.write(r); z.write(g); z.write(b); }
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(size); h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, deflate, no filter set, no interlace
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return buf.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
