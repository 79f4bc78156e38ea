// Stands in for the shop server's data and business rules (a stub for tests and local runs, not the
// real shop server). It loads seed.json (catalogue, sort options, shops, countries, pages, accounts)
// and keeps in memory, thread-safe, what changes while it runs: accounts and sign-in tokens,
// password resets, billing and shipping addresses, orders, wishlists and enquiries. Every reply is
// computed here from that data; ShopServer only maps HTTP paths onto these methods.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * The constructor parses seed.json through Gson into Seed, links each category to its parent while
 * indexing the tree, and gives seeded addresses running ids. After that, the public methods,
 * synchronized on the instance, read request fields through val and raw (which treat blanks and
 * placeholder strings as missing), refuse most bad input by throwing Fail, and build replies as
 * ordered maps via m, which turns null values into empty strings. Prices are held as doubles in
 * the base currency and turned into whole cents, multiplied by the seed's rate for the foreign
 * currency, before any totals are added. Cart and checkout share one pricing step that sums the
 * lines, then adds shipping and a tax percentage of the subtotal, while the test accessors return
 * Gson round-trip copies of the stored state.
 */
public class Store {

    /** A refused request: ShopServer replies with this HTTP status and {"error": message}. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    // ---- seed shapes (field names are the seed.json keys) ----
    static class Category { String id, name, image; int min_price, max_price; List<Category> children = new ArrayList<>(); transient Category parent; }
    static class Weight { String gram, name; double price; Double sale_price; double unit() { return sale_price != null ? sale_price : price; } }
    static class Product { String id, name, sku, category, description; List<String> images; List<Weight> weights; }
    static class Sort { String id, name, by; boolean desc; }
    static class Shop { String id, name, latitude, longitude, state_name, phone, zipcode, street_address_1, street_address_2; }
    static class City { String city_id, name; List<Shop> shops; }
    static class Named { String id, name; }
    static class Country { String id, name; List<Named> states = new ArrayList<>(); }
    static class Money { String base, foreign; double rate; }
    static class Shipping { double domestic, abroad, free_above; }
    static class SeedAccount extends Account { List<Address> billing, shipping; }
    static class Seed {
        String home_country, contact_image; Money currency; double tax_percent; Shipping shipping; JsonObject geoip;
        Map<String, String> pages; List<Category> categories; List<Product> products; List<Sort> sort;
        List<City> cities; List<Country> countries; List<SeedAccount> accounts;
    }

    // ---- state shapes, also what the read-only accessors hand out (as copies) ----
    public static class Address { public String id, userid, first_name, last_name, street_address_1, street_address_2, city, state, countryid, zip_code, phone, type; }
    public static class Account { public String id, email, password, first_name, last_name, mobile_no, mail_subscribe, access_token; }
    public static class OrderLine { public String productid, name, sku, weight, price; public int quantity; }
    public static class Order { public String orderid, userid, transaction, amount, currency, orderdate, status, billingid, shippingid, bank_ref_no; public List<OrderLine> items = new ArrayList<>(); }
    public static class WishItem { public String wishlist_item_id, productid, gram; public int quantity; }
    public static class Wishlist { public String wishlistid, userid, name; public List<WishItem> items = new ArrayList<>(); }
    public static class Enquiry { public String id, firstname, lastname, email, phone, message, received; }
    public static class ResetRequest { public String email, token, requested; }

    private static final Gson GSON = new GsonBuilder().create();
    private final SecureRandom random = new SecureRandom();
    private final Seed seed;
    private final Map<String, Category> categories = new LinkedHashMap<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Address> billing = new LinkedHashMap<>(), shipping = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Wishlist> wishlists = new LinkedHashMap<>();
    private final List<Enquiry> enquiries = new ArrayList<>();
    private final List<ResetRequest> resets = new ArrayList<>();
    private int nextAccount = 1, nextAddress = 1, nextOrder = 1001, nextWishlist = 1, nextWishItem = 1, nextEnquiry = 1, nextTxn = 1;

    public Store() {
        try (Reader r = new InputStreamReader(ShopServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(r, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read shopserver/seed.json", e);
        }
        for (Category c : seed.categories) index(c, null);
        for (Product p : seed.products) products.put(p.id, p);
        for (SeedAccount a : seed.accounts) {
            accounts.put(a.id, a);
            nextAccount = Math.max(nextAccount, Integer.parseInt(a.id) + 1);
            for (Address ad : a.billing == null ? Collections.<Address>emptyList() : a.billing) keep(billing, ad, a.id);
            for (Address ad : a.shipping == null ? Collections.<Address>emptyList() : a.shipping) keep(shipping, ad, a.id);
        }
    }

    private void index(Category c, Category parent) {
        c.parent = parent;
        categories.put(c.id, c);
        for (Category k : c.children) index(k, c);
    }

    private void keep(Map<String, Address> book, Address ad, String userId) {
        ad.id = String.valueOf(nextAddress++);
        ad.userid = userId;
        book.put(ad.id, ad);
    }

    // ---- small helpers ----
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return map;
    }

    /** The value under key as text (numbers too), or null when missing or JSON null. */
    static String raw(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Like raw, but blank and the app's placeholders ("null", "NA") count as missing. */
    static String val(JsonObject o, String key) {
        String s = raw(o, key);
        if (s == null) return null;
        s = s.trim();
        return s.isEmpty() || s.equals("null") || s.equals("<null>") || s.equals("NA") ? null : s;
    }

    static Integer quantity(String s) {
        try { int q = Integer.parseInt(s.trim()); return q > 0 ? q : null; } catch (Exception e) { return null; }
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private String newTxn() { return "TXN" + System.currentTimeMillis() + "-" + (nextTxn++); }

    String imageUrl(String base, String name) { return base + "/images/" + name + ".png"; }

    /** Names of every image the seed refers to (served as placeholder PNGs). */
    synchronized Set<String> imageNames() {
        Set<String> names = new HashSet<>();
        names.add(seed.contact_image);
        for (Category c : categories.values()) if (c.image != null) names.add(c.image);
        for (Product p : products.values()) names.addAll(p.images);
        return names;
    }

    // ---- money: prices are INR; any other currency is converted to the seed's foreign one ----
    private String currency(String requested) {
        return requested == null || requested.trim().isEmpty() || requested.equalsIgnoreCase(seed.currency.base)
                ? seed.currency.base : seed.currency.foreign;
    }

    private long cents(double inr, String cur) {
        return Math.round(inr * (cur.equals(seed.currency.base) ? 1 : seed.currency.rate) * 100);
    }

    static String money(long cents, String cur) { return cur + " " + BigDecimal.valueOf(cents, 2).toPlainString(); }

    private String price(double inr, String cur) { return money(cents(inr, cur), cur); }

    // ---- catalogue ----
    private Product product(String id) {
        Product p = id == null ? null : products.get(id);
        if (p == null) throw new Fail(404, "no product " + id);
        return p;
    }

    private Category category(String id) {
        Category c = id == null ? null : categories.get(id);
        if (c == null) throw new Fail(404, "no category " + id);
        return c;
    }

    /** The weight named by gram (or label); the product's first weight when none is given. */
    private static Weight weight(Product p, String gram) {
        if (gram == null || gram.equals("null") || gram.trim().isEmpty()) return p.weights.get(0);
        for (Weight w : p.weights) if (w.gram.equals(gram.trim()) || w.name.equalsIgnoreCase(gram.trim())) return w;
        return null;
    }

    private boolean within(Product p, String categoryId) {
        for (Category c = categories.get(p.category); c != null; c = c.parent) if (c.id.equals(categoryId)) return true;
        return false;
    }

    private Map<String, Object> listing(Product p, String cur, String base) {
        Weight w = p.weights.get(0);
        return m("id", p.id, "name", p.name, "price", price(w.price, cur), "image", imageUrl(base, p.images.get(0)),
                "url", base + "/mobile/mobile/productdetail/" + p.id, "sku", p.sku,
                "sale_event_price", w.sale_price == null ? "" : price(w.sale_price, cur));
    }

    private List<Object> listings(Collection<Product> ps, String cur, String base) {
        List<Object> out = new ArrayList<>();
        for (Product p : ps) out.add(listing(p, cur, base));
        return out;
    }

    public synchronized List<Object> viewCategories(String base) {
        List<Object> cats = new ArrayList<>();
        for (Category c : seed.categories)
            cats.add(m("id", c.id, "name", c.name, "image", imageUrl(base, c.image), "url", base + "/mobile/mobile/viewstore/" + c.id));
        return Collections.<Object>singletonList(m("categories", cats));
    }

    /** Store listing: every product, or those within one category (at any depth). */
    public synchronized List<Object> viewStore(String categoryId, JsonObject body, String base) {
        if (categoryId != null) category(categoryId);
        List<Product> ps = new ArrayList<>();
        for (Product p : products.values()) if (categoryId == null || within(p, categoryId)) ps.add(p);
        return Collections.<Object>singletonList(m("products", listings(ps, currency(val(body, "currency")), base)));
    }

    public synchronized Map<String, Object> search(JsonObject body, String base) {
        String k = val(body, "keyword");
        List<Product> ps = new ArrayList<>();
        for (Product p : products.values())
            if (k == null || (p.name + "\n" + p.sku + "\n" + p.description).toLowerCase(Locale.ROOT).contains(k.toLowerCase(Locale.ROOT))) ps.add(p);
        return m("search", listings(ps, currency(val(body, "currency")), base));
    }

    /** Filter by category levels and price range (INR, price of the first weight), then sort. */
    public synchronized Map<String, Object> filter(JsonObject body, String base) {
        List<String> cats = new ArrayList<>();
        for (String key : new String[]{"categoryid", "subcategoryid", "secondsubcategory"}) {
            String id = val(body, key);
            if (id != null) cats.add(category(id).id);
        }
        double min = number(val(body, "min_price"), 0), max = number(val(body, "max_price"), 0);
        List<Product> ps = new ArrayList<>();
        for (Product p : products.values()) {
            boolean ok = true;
            for (String c : cats) ok &= within(p, c);
            double price = p.weights.get(0).unit();
            if (ok && price >= min && (max <= 0 || price <= max)) ps.add(p);
        }
        String sortId = val(body, "sortid");
        if (sortId != null) {
            Sort s = null;
            for (Sort x : seed.sort) if (x.id.equals(sortId)) s = x;
            if (s == null) throw new Fail(400, "no sort option " + sortId);
            Comparator<Product> by = s.by.equals("price")
                    ? Comparator.comparingDouble((Product p) -> p.weights.get(0).unit())
                    : Comparator.comparing((Product p) -> p.name.toLowerCase(Locale.ROOT));
            ps.sort(s.desc ? by.reversed() : by);
        }
        return m("products", listings(ps, currency(val(body, "currency")), base));
    }

    private static double number(String s, double dflt) {
        try { return s == null ? dflt : Double.parseDouble(s); } catch (NumberFormatException e) { throw new Fail(400, "not a number: " + s); }
    }

    public synchronized Map<String, Object> categoryFilter() {
        List<Object> out = new ArrayList<>();
        for (Category c : seed.categories) out.add(m("id", c.id, "name", c.name));
        return m("filter", out);
    }

    public synchronized Map<String, Object> sorting() {
        List<Object> out = new ArrayList<>();
        for (Sort s : seed.sort) out.add(m("id", s.id, "name", s.name));
        return m("sort", out);
    }

    public synchronized Map<String, Object> subCategories(JsonObject body) {
        List<Object> out = new ArrayList<>();
        for (Category k : category(val(body, "id")).children)
            out.add(m("id", k.id, "name", k.name, "max_price", k.max_price, "min_price", k.min_price));
        return m("subcategory", out);
    }

    /** Product detail, prices in INR: its images and weights, the first weight marked selected. */
    public synchronized List<Object> productDetail(String id, String base) {
        Product p = product(id);
        List<Object> links = new ArrayList<>(), masters = new ArrayList<>();
        for (String img : p.images) links.add(imageUrl(base, img));
        for (Weight w : p.weights) {
            Map<String, Object> e = m("master_name", w.name, "master_value", w.gram);
            if (w == p.weights.get(0)) e.put("selected_master_attribute", w.gram);
            masters.add(e);
        }
        Map<String, Object> details = m("name", p.name, "id", p.id, "price", price(p.weights.get(0).price, "INR"), "sku", p.sku,
                "description", p.description, "image_links", m("link", links));
        return Collections.<Object>singletonList(m("details", Collections.singletonList(details), "master", masters));
    }

    public synchronized Map<String, Object> priceWithAttribute(JsonObject body) {
        Product p = product(val(body, "productid"));
        Weight w = weight(p, val(body, "master_attribute_gram"));
        if (w == null) throw new Fail(400, "no weight " + val(body, "master_attribute_gram") + " for product " + p.id);
        return m("attribute_price", price(w.unit(), currency(val(body, "currency"))), "sku", p.sku + "-" + w.gram);
    }

    // ---- cart pricing, shared by the cart reply and checkout ----
    private static class Priced { List<Object> carts = new ArrayList<>(); List<OrderLine> lines = new ArrayList<>(); long sub, ship, tax; String cur; }

    /** Lines priced from the catalogue; unknown products are left out, unknown weights fall back to the first. */
    private Priced price(JsonArray lines, String cur, Address shipTo, String base) {
        Priced pr = new Priced();
        pr.cur = cur;
        for (JsonElement e : lines) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
            Product p = products.get(val(o, "productid"));
            if (p == null) continue;
            Weight w = weight(p, val(o, "master_attribute_gram"));
            if (w == null) w = p.weights.get(0);
            Integer q = quantity(String.valueOf(raw(o, "quantity")));
            int qty = q == null ? 1 : q;
            long line = cents(w.unit(), cur) * qty;
            pr.sub += line;
            pr.carts.add(m("id", p.id, "name", p.name, "sku", p.sku + "-" + w.gram, "price", money(line, cur),
                    "image_links", imageUrl(base, p.images.get(0)), "quantity", String.valueOf(qty)));
            OrderLine ol = new OrderLine();
            ol.productid = p.id; ol.name = p.name; ol.sku = p.sku + "-" + w.gram; ol.weight = w.gram; ol.quantity = qty; ol.price = money(line, cur);
            pr.lines.add(ol);
        }
        boolean abroad = shipTo != null && !seed.home_country.equals(shipTo.countryid);
        if (pr.sub > 0)
            pr.ship = abroad ? cents(seed.shipping.abroad, cur)
                    : pr.sub >= cents(seed.shipping.free_above, cur) ? 0 : cents(seed.shipping.domestic, cur);
        pr.tax = Math.round(pr.sub * seed.tax_percent / 100.0);
        return pr;
    }

    private Map<String, Object> subTotal(Priced pr) {
        return m("subtotal", money(pr.sub, pr.cur), "grandtotal", money(pr.sub + pr.ship + pr.tax, pr.cur),
                "shipping", money(pr.ship, pr.cur), "tax", money(pr.tax, pr.cur));
    }

    /** Cart: a JSON array of lines (an object counts as one line); never refused, as the app cannot handle a refusal here. */
    public synchronized List<Object> cart(JsonElement body, String base) {
        JsonArray lines = new JsonArray();
        if (body != null && body.isJsonArray()) lines = body.getAsJsonArray();
        else if (body != null && body.isJsonObject()) lines.add(body);
        String cur = null, shipId = null;
        for (JsonElement e : lines)
            if (e.isJsonObject()) {
                if (cur == null) cur = val(e.getAsJsonObject(), "currency");
                if (shipId == null) shipId = val(e.getAsJsonObject(), "shippingid");
            }
        Address shipTo = shipId == null ? null : shipping.get(shipId.replace("empty", ""));
        Priced pr = price(lines, currency(cur), shipTo, base);
        return Collections.<Object>singletonList(m("sub_total", subTotal(pr), "carts", pr.carts));
    }

    // ---- pages, shops, contact, geo ----
    public synchronized List<Object> page(String name) {
        return Collections.<Object>singletonList(m("description", seed.pages.get(name)));
    }

    public synchronized Map<String, Object> cities() {
        List<Object> out = new ArrayList<>();
        for (City c : seed.cities) out.add(m("city_id", c.city_id, "name", c.name));
        return m("cities", out);
    }

    public synchronized Map<String, Object> locations(JsonObject body) {
        String id = val(body, "city_id");
        for (City c : seed.cities)
            if (c.city_id.equals(id)) {
                List<Object> out = new ArrayList<>();
                for (Shop s : c.shops)
                    out.add(m("id", s.id, "name", s.name, "latitude", s.latitude, "longitude", s.longitude, "city", c.name,
                            "state_name", s.state_name, "phone", s.phone, "zipcode", s.zipcode,
                            "street_address_1", s.street_address_1, "street_address_2", s.street_address_2));
                return m("locations", out);
            }
        throw new Fail(404, "no city " + id);
    }

    public synchronized Map<String, Object> contact(String base) { return m("image", imageUrl(base, seed.contact_image)); }

    public synchronized Map<String, Object> enquire(JsonObject body) {
        Enquiry q = new Enquiry();
        q.firstname = val(body, "firstname"); q.lastname = val(body, "lastname"); q.email = val(body, "email");
        q.phone = val(body, "phone"); q.message = val(body, "message");
        if (q.firstname == null || q.email == null || q.message == null) throw new Fail(400, "first name, email and message are required");
        q.id = String.valueOf(nextEnquiry++);
        q.received = now();
        enquiries.add(q);
        return m("message", "Thank you " + q.firstname + ", we have received your enquiry.", "id", q.id);
    }

    /** ip-api style reply; the country comes from the seed's table of caller addresses. */
    public synchronized Map<String, Object> geo(String ip) {
        JsonObject g = seed.geoip;
        String cc = g.getAsJsonObject("table").has(ip) ? g.getAsJsonObject("table").get(ip).getAsString() : g.get("default").getAsString();
        return m("status", "success", "country", val(g.getAsJsonObject("names"), cc), "countryCode", cc, "query", ip);
    }

    // ---- accounts ----
    private Account user(String id) {
        Account a = id == null ? null : accounts.get(id);
        if (a == null) throw new Fail(404, id == null ? "no user id given" : "no user " + id);
        return a;
    }

    private Account byEmail(String email) {
        if (email != null) for (Account a : accounts.values()) if (a.email.equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    /** Sign-up; refusals come back keyed by the field, as the app shows the "email" value. */
    public synchronized Map<String, Object> signup(JsonObject body) {
        String email = val(body, "email"), password = raw(body, "password"), first = val(body, "firstname");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return m("email", "The email must be a valid email address.");
        if (byEmail(email) != null) return m("email", "The email has already been taken.");
        if (password == null || password.length() < 6) return m("password", "The password must be at least 6 characters.");
        if (first == null) return m("firstname", "The first name is required.");
        Account a = new Account();
        a.id = String.valueOf(nextAccount++);
        a.email = email; a.password = password; a.first_name = first;
        a.last_name = val(body, "lastname") == null ? "" : val(body, "lastname");
        a.mobile_no = val(body, "mobile_no") == null ? "" : val(body, "mobile_no");
        a.mail_subscribe = "1".equals(val(body, "subscribe")) ? "1" : "0";
        accounts.put(a.id, a);
        return m("message", "Your account has been created. Please sign in.", "id", a.id);
    }

    public synchronized Map<String, Object> signin(JsonObject body) {
        Account a = byEmail(val(body, "email"));
        if (a == null || !a.password.equals(raw(body, "password"))) return m("login_status", "failed", "error", "Invalid email or password");
        a.access_token = token();
        return m("login_status", "success", "user", m("id", a.id, "mobile_no", a.mobile_no, "access_token", a.access_token));
    }

    public synchronized Map<String, Object> profile(JsonObject body) {
        Account a = user(val(body, "userid"));
        return m("accountinfo", m("email_address", a.email, "first_name", a.first_name, "last_name", a.last_name,
                "mail_subscribe", a.mail_subscribe, "mobile_no", a.mobile_no));
    }

    public synchronized Map<String, Object> preference(JsonObject body) {
        Account a = user(val(body, "userid"));
        String s = val(body, "subscribe");
        if (!"0".equals(s) && !"1".equals(s)) throw new Fail(400, "subscribe must be 0 or 1");
        a.mail_subscribe = s;
        return m("message", s.equals("1") ? "You are subscribed to our newsletter." : "You are unsubscribed from our newsletter.");
    }

    public synchronized Map<String, Object> editPassword(JsonObject body) {
        Account a = user(val(body, "userid"));
        String p = raw(body, "newpassword");
        if (p == null || p.length() < 6) throw new Fail(400, "the password must be at least 6 characters");
        a.password = p;
        return m("message", "Your password has been changed.");
    }

    public synchronized Map<String, Object> resetPassword(JsonObject body) {
        Account a = byEmail(val(body, "email_address"));
        if (a == null) throw new Fail(404, "no account for " + val(body, "email_address"));
        ResetRequest r = new ResetRequest();
        r.email = a.email; r.token = token(); r.requested = now();
        resets.add(r);
        return m("message", "A link to reset your password has been sent to " + a.email + ".");
    }

    // ---- countries and addresses ----
    private Country country(String idOrName) {
        for (Country c : seed.countries) if (c.id.equals(idOrName) || c.name.equalsIgnoreCase(String.valueOf(idOrName))) return c;
        throw new Fail(400, "no country " + idOrName);
    }

    public synchronized Map<String, Object> countries() {
        List<Object> out = new ArrayList<>();
        for (Country c : seed.countries) out.add(m("id", c.id, "name", c.name));
        return m("countries", out);
    }

    public synchronized Map<String, Object> states(JsonObject body) {
        Country c = country(val(body, "countryid"));
        List<Object> out = new ArrayList<>();
        for (Named s : c.states) out.add(m("id", s.id, "name", s.name));
        return m("states", out);
    }

    /** A state id of that country gives its name; anything else (the profile's edit sends names) is kept as written. */
    private static String stateName(Country c, String s) {
        for (Named n : c.states) if (n.id.equals(s)) return n.name;
        return s == null ? "" : s;
    }

    private Map<String, Object> addressOut(Address a, boolean withType) {
        Map<String, Object> out = m("id", a.id, "first_name", a.first_name, "last_name", a.last_name,
                "street_address_1", a.street_address_1, "street_address_2", a.street_address_2, "city", a.city,
                "state", a.state, "country", country(a.countryid).name, "countryid", a.countryid, "zip_code", a.zip_code, "phone", a.phone);
        if (withType) out.put("type", a.type == null ? "" : a.type);
        return out;
    }

    public synchronized Map<String, Object> addresses(boolean bill, JsonObject body) {
        Account u = user(val(body, "id"));
        List<Object> out = new ArrayList<>();
        for (Address a : (bill ? billing : shipping).values()) if (a.userid.equals(u.id)) out.add(addressOut(a, !bill));
        return m(bill ? "getbilling" : "getshipping", out);
    }

    public synchronized Map<String, Object> addAddress(boolean bill, JsonObject body) {
        Account u = user(val(body, "id"));
        Address a = new Address();
        a.first_name = val(body, "firstname"); a.street_address_1 = val(body, "address1"); a.city = val(body, "city");
        if (a.first_name == null || a.street_address_1 == null || a.city == null) throw new Fail(400, "first name, address and city are required");
        Country c = country(val(body, "countryid"));
        a.countryid = c.id;
        a.state = "";
        for (Named n : c.states) if (n.id.equals(val(body, "stateid"))) a.state = n.name;
        a.last_name = nz(val(body, "lastname")); a.street_address_2 = nz(val(body, "address2"));
        a.zip_code = nz(val(body, "zipcode")); a.phone = nz(val(body, "phone"));
        if (!bill) a.type = "1".equals(val(body, "type")) ? "1" : "2";
        keep(bill ? billing : shipping, a, u.id);
        return m("message", (bill ? "Billing" : "Shipping") + " address added.", "id", a.id);
    }

    private static String nz(String s) { return s == null ? "" : s; }

    /** Edit: only the keys sent change; first name, street 1 and city cannot be blanked. */
    public synchronized Map<String, Object> editAddress(boolean bill, JsonObject body) {
        Address a = (bill ? billing : shipping).get(val(body, "id"));
        if (a == null) throw new Fail(404, "no " + (bill ? "billing" : "shipping") + " address " + raw(body, "id"));
        String first = val(body, "firstname") != null ? val(body, "firstname") : val(body, "name");
        String countryId = val(body, "country") == null ? a.countryid : country(val(body, "country")).id;
        if (first != null) a.first_name = first;
        if (val(body, "straddr1") != null) a.street_address_1 = val(body, "straddr1");
        if (val(body, "city") != null) a.city = val(body, "city");
        if (raw(body, "lastname") != null) a.last_name = raw(body, "lastname");
        if (raw(body, "straddr2") != null) a.street_address_2 = raw(body, "straddr2");
        if (raw(body, "state") != null) a.state = stateName(country(countryId), raw(body, "state"));
        if (raw(body, "zipcode") != null) a.zip_code = raw(body, "zipcode");
        if (raw(body, "phone") != null) a.phone = raw(body, "phone");
        if (!bill && val(body, "type") != null) a.type = "1".equals(val(body, "type")) ? "1" : "2";
        a.countryid = countryId;
        return m("message", (bill ? "Billing" : "Shipping") + " address updated.");
    }

    public synchronized Map<String, Object> deleteAddress(boolean bill, JsonObject body) {
        if ((bill ? billing : shipping).remove(val(body, "id")) == null)
            throw new Fail(404, "no " + (bill ? "billing" : "shipping") + " address " + raw(body, "id"));
        return m("message", (bill ? "Billing" : "Shipping") + " address deleted.");
    }

    // ---- orders ----
    private Address owned(Map<String, Address> book, String id, Account u, String what) {
        Address a = id == null ? null : book.get(id.replace("empty", ""));
        if (a == null || !a.userid.equals(u.id)) throw new Fail(400, "choose a " + what + " address of this account");
        return a;
    }

    public synchronized Map<String, Object> checkout(JsonObject body, String base) {
        Account u = user(val(body, "userid"));
        Address bill = owned(billing, val(body, "billingid"), u, "billing");
        Address ship = owned(shipping, val(body, "shippingid"), u, "shipping");
        JsonElement data = body.get("data");
        Priced pr = price(data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray(), currency(val(body, "currency")), ship, base);
        if (pr.lines.isEmpty()) throw new Fail(400, "the order has no products");
        Order o = new Order();
        o.orderid = String.valueOf(nextOrder++);
        o.userid = u.id;
        o.transaction = val(body, "txnId") != null ? val(body, "txnId") : newTxn();
        o.amount = money(pr.sub + pr.ship + pr.tax, pr.cur);
        o.currency = pr.cur;
        o.orderdate = now();
        o.bank_ref_no = val(body, "bank_ref_no");
        o.status = o.bank_ref_no != null ? "Paid" : "Placed";
        o.billingid = bill.id;
        o.shippingid = ship.id;
        o.items = pr.lines;
        orders.add(o);
        return m("message", "Your order " + o.orderid + " has been placed.", "orderid", o.orderid, "transaction", o.transaction, "amount", o.amount);
    }

    public synchronized Map<String, Object> orderList(JsonObject body) {
        Account u = user(val(body, "userid"));
        List<Object> out = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userid.equals(u.id))
                out.add(m("amount", o.amount, "orderdate", o.orderdate, "orderid", o.orderid, "status", o.status, "transaction", o.transaction));
        }
        return m("orders", out);
    }

    // ---- wishlists (prices in INR: these requests carry no currency) ----
    private Wishlist wishlist(String id, String userId) {
        Wishlist w = id == null ? null : wishlists.get(id);
        if (w == null || (userId != null && !w.userid.equals(userId))) throw new Fail(404, "no wishlist " + id);
        return w;
    }

    private WishItem wishItem(String itemId) {
        for (Wishlist w : wishlists.values())
            for (WishItem i : w.items) if (i.wishlist_item_id.equals(itemId)) return i;
        throw new Fail(404, "no wishlist item " + itemId);
    }

    private Wishlist listOf(WishItem item) {
        for (Wishlist w : wishlists.values()) if (w.items.contains(item)) return w;
        return null;
    }

    public synchronized Map<String, Object> wishlistsOf(JsonObject body) {
        Account u = user(val(body, "userid"));
        List<Object> out = new ArrayList<>();
        for (Wishlist w : wishlists.values()) if (w.userid.equals(u.id)) out.add(m("wishlistid", w.wishlistid, "name", w.name));
        return m("items", out);
    }

    /** choice "1": into the existing list wishlistid; choice "2": into a new list named newwishlist. */
    public synchronized Map<String, Object> addToWishlist(JsonObject body) {
        Account u = user(val(body, "userid"));
        Product p = product(val(body, "productid"));
        Weight wt = weight(p, val(body, "master_attribute"));
        if (wt == null) throw new Fail(400, "no weight " + val(body, "master_attribute") + " for product " + p.id);
        Integer q = quantity(String.valueOf(raw(body, "quantity")));
        Wishlist list;
        if ("2".equals(val(body, "choice"))) {
            String name = val(body, "newwishlist");
            if (name == null) throw new Fail(400, "a new wishlist needs a name");
            list = new Wishlist();
            list.wishlistid = String.valueOf(nextWishlist++); list.userid = u.id; list.name = name;
            wishlists.put(list.wishlistid, list);
        } else if ("1".equals(val(body, "choice"))) {
            list = wishlist(val(body, "wishlistid"), u.id);
        } else throw new Fail(400, "choice must be 1 (existing list) or 2 (new list)");
        WishItem item = null;
        for (WishItem i : list.items) if (i.productid.equals(p.id) && i.gram.equals(wt.gram)) item = i;
        if (item == null) {
            item = new WishItem();
            item.wishlist_item_id = String.valueOf(nextWishItem++); item.productid = p.id; item.gram = wt.gram;
            list.items.add(item);
        }
        item.quantity += q == null ? 1 : q;
        return m("message", p.name + " has been added to your wishlist " + list.name + ".", "wishlistid", list.wishlistid);
    }

    public synchronized Map<String, Object> wishlistProducts(JsonObject body, String base) {
        Wishlist list = wishlist(val(body, "wishlistid"), val(body, "userid"));
        List<Object> out = new ArrayList<>();
        for (WishItem i : list.items) {
            Product p = products.get(i.productid);
            Weight w = weight(p, i.gram);
            out.add(m("name", p.name, "imagelink", imageUrl(base, p.images.get(0)), "masterattribute", w.gram,
                    "masterattribute_name", "Weight", "masterattributevalue", w.name,
                    "price", money(cents(w.unit(), "INR") * i.quantity, "INR"), "productid", p.id, "quantity", String.valueOf(i.quantity),
                    "slaveattribute", "", "slaveattribute_name", "", "slaveattributevalue", "", "sku", p.sku + "-" + w.gram,
                    "unitprice", price(w.unit(), "INR"), "wishlistid", list.wishlistid, "wishlist_item_id", i.wishlist_item_id));
        }
        return m("wishlistproduct", out);
    }

    public synchronized Map<String, Object> updateWishlist(JsonObject body) {
        WishItem i = wishItem(val(body, "wishlist_item_id"));
        Wishlist list = listOf(i);
        if (val(body, "wishlistid") != null && !list.wishlistid.equals(val(body, "wishlistid"))) throw new Fail(404, "the item is not in that wishlist");
        Integer q = quantity(String.valueOf(raw(body, "quantity")));
        if (q == null) throw new Fail(400, "quantity must be a whole number above 0");
        i.quantity = q;
        Weight w = weight(products.get(i.productid), i.gram);
        return m("message", "The quantity has been updated.", "price", money(cents(w.unit(), "INR") * q, "INR"), "quantity", String.valueOf(q));
    }

    public synchronized Map<String, Object> deleteWishlistItem(JsonObject body) {
        WishItem i = wishItem(val(body, "wishlist_item_id"));
        listOf(i).items.remove(i);
        return m("message", "The item has been removed from your wishlist.");
    }

    public synchronized Map<String, Object> deleteWishlist(JsonObject body) {
        Wishlist w = wishlist(val(body, "wishlistid"), user(val(body, "userid")).id);
        wishlists.remove(w.wishlistid);
        return m("message", "The wishlist " + w.name + " has been deleted.");
    }

    // ---- read-only views for tests (copies; changing them changes nothing here) ----
    private static <T> T copy(Object o, TypeToken<T> t) { return GSON.fromJson(GSON.toJson(o), t.getType()); }

    public synchronized List<Enquiry> enquiries() { return copy(enquiries, new TypeToken<List<Enquiry>>() {}); }

    public synchronized List<ResetRequest> resetRequests() { return copy(resets, new TypeToken<List<ResetRequest>>() {}); }

    public synchronized Account accountByEmail(String email) { return copy(byEmail(email), new TypeToken<Account>() {}); }

    public synchronized List<Order> ordersOf(String userId) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) if (o.userid.equals(userId)) out.add(o);
        return copy(out, new TypeToken<List<Order>>() {});
    }

    public synchronized List<Address> billingOf(String userId) { return addressesOf(billing, userId); }

    public synchronized List<Address> shippingOf(String userId) { return addressesOf(shipping, userId); }

    private List<Address> addressesOf(Map<String, Address> book, String userId) {
        List<Address> out = new ArrayList<>();
        for (Address a : book.values()) if (a.userid.equals(userId)) out.add(a);
        return copy(out, new TypeToken<List<Address>>() {});
    }

    public synchronized List<Wishlist> wishlistsOf(String userId) {
        List<Wishlist> out = new ArrayList<>();
        for (Wishlist w : wishlists.values()) if (w.userid.equals(userId)) out.add(w);
        return copy(out, new TypeToken<List<Wishlist>>() {});
    }
}
