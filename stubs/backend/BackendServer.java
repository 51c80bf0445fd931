/*
 * Stand-in for the app's backend: the server behind the Retrofit interface
 * com.talvilio.retrofit_api.APIService, which the app reaches at ApiUtils.API_BASE_URL (set by the
 * system property api.base.url). A small HTTP server on 127.0.0.1 that answers the paths the app's
 * screens call under /Auth/: {status, message, data} when the request is served, status false and a
 * message when it can't be, and HTTP 400 with {message} for a bad request (a required field
 * missing or a value that does not parse). An empty host or child list is HTTP 404 with {message},
 * which is how those screens show "nothing found". It starts from seed.json and keeps users,
 * children, cards, cart items and orders in memory from call to call, and serves a placeholder PNG
 * (images/) for each image path of the seed.
 * Alone (prints its base URL; the port is optional):
 *   mvn -B -q compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.arguments=8080
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static final String BASE_PATH = "/Auth/";
    // Keys holding an image path; the seed's paths become URLs on this server, which answers each
    // with the placeholder of its kind: images/host.png, event.png, banner.png or user.png.
    private static final String[] IMAGE_KEYS = {"image", "event_img", "banner"};
    // A booking type's value and the event flag ("yes") that offers it.
    private static final Map<String, String> BOOKING_FLAGS =
            Map.of("dropin", "drop_in", "camp", "campus", "semester", "semester", "monthly", "is_monthly");
    private static final String[] CART_FIELDS = {"event_id", "user_id", "selected_date", "total_attendee",
            "attendee_ids", "price_type", "total_discount", "total_amount", "orignal_price", "final_total",
            "addon1_label", "early_drop_fees", "addon2_label", "late_pick_fees", "addon3_label",
            "additional_charge", "service_fee", "processing_fee"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("H:m");
    private static final String IMAGES = "stubs/backend/images";
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private final HttpServer server;
    private final JsonObject db;
    private int lastId;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        db = loadSeed();
        for (Map.Entry<String, JsonElement> table : db.entrySet()) {
            for (JsonElement element : table.getValue().getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                if (row.has("id")) {
                    lastId = Math.max(lastId, row.get("id").getAsInt());
                }
                for (String key : IMAGE_KEYS) {
                    if (row.has(key) && !row.get(key).getAsString().isEmpty()) {
                        row.addProperty(key, baseUrl() + row.get(key).getAsString());
                    }
                }
            }
        }
        // The default executor answers on one thread, one request at a time.
        server.createContext(BASE_PATH, this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
    }

    // seed.json and images/ beside this file; Maven runs the tests and exec:java from the project folder.
    private static JsonObject loadSeed() throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream("stubs/backend/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject body;
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            if (path.startsWith("images/")) {
                send(exchange, 200, "image/png", image(path));
                return;
            }
            body = answer(path, readFields(exchange));
        } catch (Refusal e) {
            code = e.code;
            body = new JsonObject();
            body.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            // A number, date, time or JSON array in the request that does not parse.
            code = 400;
            body = new JsonObject();
            body.addProperty("message", "Invalid value: " + e.getMessage());
        }
        send(exchange, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    // The kind is the file name without its number: host10.png is a host's, event40-banner.png a banner.
    private static byte[] image(String path) throws IOException {
        String kind = path.contains("banner") ? "banner" : path.substring("images/".length()).replaceAll("[0-9].*", "");
        File file = new File(IMAGES, kind + ".png");
        if (!file.isFile()) {
            throw new Refusal(404, "No such image: " + path);
        }
        return Files.readAllBytes(file.toPath());
    }

    private JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "Login": return login(p);
            case "updateProfile": return updateProfile(p);
            case "passwordupdate": return changePassword(p);
            case "ForgotPassword": return forgotPassword(p);
            case "CityList": return list(db.getAsJsonArray("cities"), "City list", "No city found");
            case "CategoryList": return list(db.getAsJsonArray("categories"), "Category list", "No category found");
            case "BookingList": return list(db.getAsJsonArray("bookingTypes"), "Booking types", "No booking type found");
            case "MinMaxAge": return list(db.getAsJsonArray("ages"), "Age list", "No age range found");
            case "ProviderList": return list(db.getAsJsonArray("providers"), "Provider list", "No provider found");
            case "HostListByCategory": return orNotFound(hosts(p));
            case "aboutHost": return aboutHost(p);
            case "geteventliatbyhost":
                return events(p, p.get("city_id"), p.get("host_id"), p.get("eventtype"), p.get("event_date"));
            case "ActivityList":
                return events(p, p.get("location_id"), null, p.get("event_type"), p.get("selected_date"));
            case "ChildList": return orNotFound(userList("children", p, "Child list", "No child added yet"));
            case "AddChild": return addChild(p);
            case "updetechiled": return editChild(p);
            case "deleteChildren": return delete("children", "child_id", p, "Child deleted", "Child not found");
            case "addAccounts": return addCard(p);
            case "userBankAccountsCards": return userList("cards", p, "Card list", "No card added yet");
            case "updateaddAccounts": return editCard(p);
            case "deleteAccount": return delete("cards", "card_id", p, "Card deleted", "Card not found");
            case "addtocart": return addToCart(p);
            case "mycart": return cart(p);
            case "deletecart": return deleteCartItem(p);
            case "checkpromocode": return checkPromoCode(p);
            case "check": return pay(p);
            case "userorderhistory": return userList("orders", p, "Order history", "No order yet");
            case "refermember": return referredMembers(p);
            default: throw new Refusal(404, "No such path: " + path);
        }
    }

    /* ---------------------------------- users ---------------------------------- */

    private JsonObject login(Map<String, String> p) {
        require(p, "email", "password");
        JsonObject user = find("users", "email", p.get("email"));
        if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
            return fail("Invalid email or password");
        }
        return ok("Login successful", withoutPassword(user));
    }

    private JsonObject updateProfile(Map<String, String> p) {
        require(p, "id", "name");
        JsonObject user = find("users", "id", p.get("id"));
        if (user == null) {
            return fail("User not found");
        }
        copy(user, p, "name", "mobile", "city", "address", "zipcode",
                "secondary_contact_name", "secondary_contact_mobile", "secondary_contact_email");
        return ok("Profile updated", withoutPassword(user));
    }

    private JsonObject changePassword(Map<String, String> p) {
        require(p, "user_id", "old_password", "new_password");
        JsonObject user = find("users", "id", p.get("user_id"));
        if (user == null) {
            return fail("User not found");
        }
        if (!user.get("password").getAsString().equals(p.get("old_password"))) {
            return fail("Old password is incorrect");
        }
        user.addProperty("password", p.get("new_password"));
        return ok("Password changed", null);
    }

    private JsonObject forgotPassword(Map<String, String> p) {
        require(p, "email");
        if (find("users", "email", p.get("email")) == null) {
            return fail("No account is registered with this email");
        }
        return ok("Reset link sent", new JsonPrimitive("A password reset link has been sent to " + p.get("email")));
    }

    // The members who signed up with the given referral code: their names and emails only.
    private JsonObject referredMembers(Map<String, String> p) {
        require(p, "refferal_code");
        JsonArray members = new JsonArray();
        for (JsonElement user : select("users", row -> is(row, "refferBy", p.get("refferal_code")))) {
            JsonObject member = new JsonObject();
            member.add("name", user.getAsJsonObject().get("name"));
            member.add("email", user.getAsJsonObject().get("email"));
            members.add(member);
        }
        return list(members, "Invited members", "No member has joined with your referral code yet");
    }

    /* ------------------------------- hosts, events ------------------------------ */

    private JsonObject hosts(Map<String, String> p) {
        require(p, "location_id", "category_name");
        JsonObject category = find("categories", "valueName", p.get("category_name"));
        String categoryId = category == null ? null : category.get("id").getAsString();
        return list(select("hosts", host -> is(host, "cityId", p.get("location_id")) && is(host, "categoryId", categoryId)),
                "Host list", "No host found");
    }

    private JsonObject aboutHost(Map<String, String> p) {
        require(p, "user_id");
        JsonObject host = find("hosts", "id", p.get("user_id"));
        return host == null ? fail("Host not found") : ok("Host detail", host);
    }

    // Filters: city, host, event type ("paid"/"un-paid"), a day, booking type, and from the filter
    // screen the category and provider ids and the age ranges (JSON arrays; an empty one filters
    // nothing), a time window ("16:0") the event's times lie inside, and a place.
    private JsonObject events(Map<String, String> p, String city, String host, String type, String date) {
        LocalDate day = blank(date) ? null : parseDate(date);
        LocalTime from = blank(p.get("start_time")) ? null : LocalTime.parse(p.get("start_time"), TIME);
        LocalTime to = blank(p.get("end_time")) ? null : LocalTime.parse(p.get("end_time"), TIME);
        String bookingType = p.get("booking_type");
        JsonArray categories = array(p.get("category"));
        JsonArray providers = array(p.get("provider"));
        JsonArray minAges = array(p.get("minAge"));
        JsonArray maxAges = array(p.get("maxAge"));
        return list(select("events", event -> matches(event, "city_id", city) && matches(event, "host_id", host)
                        && matches(event, "event_type", type)
                        && (blank(bookingType) || is(event, BOOKING_FLAGS.getOrDefault(bookingType, ""), "yes"))
                        && (day == null || isOn(event, day))
                        && listed(categories, event.get("category_id")) && listed(providers, event.get("provider_id"))
                        && fitsAge(event, minAges, maxAges) && isNear(event, p)
                        && (from == null || !from.isAfter(LocalTime.parse(event.get("event_start_time").getAsString())))
                        && (to == null || !to.isBefore(LocalTime.parse(event.get("event_end_time").getAsString())))),
                "Event list", "No event found");
    }

    private static LocalDate parseDate(String date) {
        try {
            return LocalDate.parse(date, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        } catch (DateTimeParseException e) {
            return LocalDate.parse(date);
        }
    }

    // Within the event's dates, and on one of its week days when it lists them.
    private static boolean isOn(JsonObject event, LocalDate day) {
        JsonArray weekDays = event.getAsJsonArray("schedulear");
        String weekDay = day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        return !day.isBefore(LocalDate.parse(event.get("event_start_date").getAsString()))
                && !day.isAfter(LocalDate.parse(event.get("event_end_date").getAsString()))
                && (weekDays == null || listed(weekDays, new JsonPrimitive(weekDay)));
    }

    // Within distance miles of lat/longi, or a neighbourhood or address that matches find_location;
    // every event when neither is sent.
    private static boolean isNear(JsonObject event, Map<String, String> p) {
        String place = p.get("find_location");
        boolean byDistance = !blank(p.get("lat")) && !blank(p.get("longi"));
        return !byDistance && blank(place)
                || byDistance && miles(event, Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("longi")))
                        <= Double.parseDouble(p.get("distance"))
                || !blank(place) && (overlaps(place, event.get("neighbourhood").getAsString())
                        || overlaps(place, event.get("event_address").getAsString()));
    }

    // The great-circle distance from the event's lat/longi.
    private static double miles(JsonObject event, double lat, double longi) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(event.get("lat").getAsDouble());
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(Math.toRadians(event.get("longi").getAsDouble() - longi) / 2), 2);
        return 2 * 3958.8 * Math.asin(Math.sqrt(a));
    }

    private static boolean overlaps(String one, String other) {
        return one.toLowerCase(Locale.ROOT).contains(other.toLowerCase(Locale.ROOT))
                || other.toLowerCase(Locale.ROOT).contains(one.toLowerCase(Locale.ROOT));
    }

    // The event's age range overlaps one of the chosen ranges.
    private static boolean fitsAge(JsonObject event, JsonArray minAges, JsonArray maxAges) {
        for (int i = 0; i < minAges.size() && i < maxAges.size(); i++) {
            if (event.get("min_age").getAsInt() <= maxAges.get(i).getAsInt()
                    && event.get("max_age").getAsInt() >= minAges.get(i).getAsInt()) {
                return true;
            }
        }
        return minAges.size() == 0;
    }

    /* --------------------------------- children --------------------------------- */

    private JsonObject addChild(Map<String, String> p) {
        require(p, "user_id", "full_name");
        if (find("users", "id", p.get("user_id")) == null) {
            return fail("User not found");
        }
        JsonObject child = newRow("children");
        copy(child, p, "user_id", "full_name", "allergies", "birthday", "school");
        return ok("Child added", child);
    }

    private JsonObject editChild(Map<String, String> p) {
        require(p, "chiled_id", "user_id", "full_name");
        JsonObject child = own("children", p.get("chiled_id"), p.get("user_id"));
        if (child == null) {
            return fail("Child not found");
        }
        copy(child, p, "full_name", "allergies", "birthday", "school");
        return ok("Child updated", child);
    }

    /* ----------------------------------- cards ---------------------------------- */

    private JsonObject addCard(Map<String, String> p) {
        require(p, "user_id", "card_name", "credit_card_no", "expiry_date", "cvv");
        if (find("users", "id", p.get("user_id")) == null) {
            return fail("User not found");
        }
        JsonObject card = newRow("cards");
        copy(card, p, "user_id", "card_name", "credit_card_no", "expiry_date");
        card.addProperty("cvcNo", p.get("cvv"));
        return ok("Card added", card);
    }

    private JsonObject editCard(Map<String, String> p) {
        require(p, "user_id", "card_id", "card_name", "credit_card_no", "expiry_date", "cvv");
        JsonObject card = own("cards", p.get("card_id"), p.get("user_id"));
        if (card == null) {
            return fail("Card not found");
        }
        copy(card, p, "card_name", "credit_card_no", "expiry_date");
        card.addProperty("cvcNo", p.get("cvv"));
        return ok("Card updated", card);
    }

    /* -------------------------------- cart, orders ------------------------------- */

    private JsonObject addToCart(Map<String, String> p) {
        require(p, "event_id", "user_id", "final_total");
        amount(p.get("final_total"));
        JsonObject event = find("events", "id", p.get("event_id"));
        if (find("users", "id", p.get("user_id")) == null || event == null) {
            return fail(event == null ? "Event not found" : "User not found");
        }
        JsonObject item = newRow("cart");
        copy(item, p, CART_FIELDS);
        item.add("eventName", event.get("event_name"));
        return ok("Event added to your cart", item);
    }

    private JsonObject cart(Map<String, String> p) {
        require(p, "user_id");
        JsonArray items = select("cart", row -> is(row, "userId", p.get("user_id")));
        if (items.size() == 0) {
            return fail("Your cart is empty");
        }
        JsonObject total = new JsonObject();
        total.addProperty("grandTotal", money(total(items)));
        JsonObject data = new JsonObject();
        data.add("cart", items);
        data.add("carttotal", total);
        return ok("Your cart", data);
    }

    private JsonObject deleteCartItem(Map<String, String> p) {
        require(p, "user_id", "cart_id");
        JsonObject item = own("cart", p.get("cart_id"), p.get("user_id"));
        if (item == null) {
            return fail("Cart item not found");
        }
        db.getAsJsonArray("cart").remove(item);
        return ok("Removed from your cart", null);
    }

    private JsonObject checkPromoCode(Map<String, String> p) {
        require(p, "promocode", "grandtotal");
        double total = amount(p.get("grandtotal"));
        JsonObject promo = find("promocodes", "code", p.get("promocode"));
        if (promo == null) {
            return fail("Invalid promo code");
        }
        double discount = discount(promo, total);
        JsonObject data = new JsonObject();
        data.addProperty("promoAmount", money(discount));
        data.addProperty("finalAmount", money(total - discount));
        return ok("Promo code applied", data);
    }

    // Pays the user's cart with the card sent: the cart becomes an order and is emptied. The amount
    // is itm_pri when sent (the total the user saw), else the cart total.
    private JsonObject pay(Map<String, String> p) {
        require(p, "user_id", "card_num", "exp_month", "exp_year", "cvc");
        if (find("users", "id", p.get("user_id")) == null) {
            return fail("User not found");
        }
        JsonArray items = select("cart", row -> is(row, "userId", p.get("user_id")));
        if (items.size() == 0) {
            return fail("Your cart is empty");
        }
        JsonObject order = newRow("orders");
        copy(order, p, "user_id");
        order.addProperty("amount", money(blank(p.get("itm_pri")) ? total(items) : amount(p.get("itm_pri"))));
        order.addProperty("date", LocalDate.now().toString());
        for (JsonElement item : items) {
            db.getAsJsonArray("cart").remove(item);
        }
        return ok("Payment successful", order);
    }

    private static double total(JsonArray items) {
        double total = 0;
        for (JsonElement item : items) {
            total += amount(item.getAsJsonObject().get("finalTotal").getAsString());
        }
        return total;
    }

    // A percent code takes that share of the total; an amount code takes at most the total.
    private static double discount(JsonObject promo, double total) {
        double discount = promo.has("percent") ? total * promo.get("percent").getAsDouble() / 100
                : Math.min(total, promo.get("amount").getAsDouble());
        return Math.round(discount * 100) / 100.0;
    }

    // Reads an amount as the app shows it ("$ 1,234.50" too).
    private static double amount(String text) {
        return Double.parseDouble(text.replaceAll("[^0-9.\\-]", ""));
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /* ---------------------------------- helpers --------------------------------- */

    private JsonObject userList(String table, Map<String, String> p, String found, String none) {
        require(p, "user_id");
        return list(select(table, row -> is(row, "userId", p.get("user_id"))), found, none);
    }

    private JsonObject delete(String table, String idField, Map<String, String> p, String done, String none) {
        require(p, idField);
        JsonObject row = find(table, "id", p.get(idField));
        if (row == null) {
            return fail(none);
        }
        db.getAsJsonArray(table).remove(row);
        return ok(done, null);
    }

    private JsonObject newRow(String table) {
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(++lastId));
        db.getAsJsonArray(table).add(row);
        return row;
    }

    private JsonArray select(String table, Predicate<JsonObject> test) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : db.getAsJsonArray(table)) {
            if (test.test(row.getAsJsonObject())) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject find(String table, String key, String value) {
        JsonArray rows = select(table, row -> is(row, key, value));
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    private JsonObject own(String table, String id, String userId) {
        JsonObject row = find(table, "id", id);
        return row != null && is(row, "userId", userId) ? row : null;
    }

    private static boolean is(JsonObject row, String key, String value) {
        return row.has(key) && row.get(key).getAsString().equalsIgnoreCase(value);
    }

    private static boolean matches(JsonObject row, String key, String value) {
        return blank(value) || is(row, key, value);
    }

    private static boolean listed(JsonArray wanted, JsonElement value) {
        for (JsonElement element : wanted) {
            if (element.getAsString().equalsIgnoreCase(value.getAsString())) {
                return true;
            }
        }
        return wanted.size() == 0;
    }

    private static JsonArray array(String json) {
        return blank(json) ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    // Stores the request fields under the app's camelCase keys (full_name -> fullName).
    private static void copy(JsonObject row, Map<String, String> p, String... fields) {
        for (String field : fields) {
            if (p.containsKey(field)) {
                StringBuilder key = new StringBuilder();
                for (String word : field.split("_")) {
                    key.append(key.length() == 0 ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
                }
                row.addProperty(key.toString(), p.get(field));
            }
        }
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static void require(Map<String, String> p, String... fields) {
        for (String field : fields) {
            if (blank(p.get(field))) {
                throw new Refusal(400, field + " is required");
            }
        }
    }

    // The answer that Home and the child lists expect for an empty list: an HTTP error with its message.
    private static JsonObject orNotFound(JsonObject answer) {
        if (!answer.get("status").getAsBoolean()) {
            throw new Refusal(404, answer.get("message").getAsString());
        }
        return answer;
    }

    private static JsonObject list(JsonArray rows, String found, String none) {
        return rows.size() == 0 ? fail(none) : ok(found, rows);
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("message", message);
        return answer;
    }

    /* ------------------------------ reading requests ----------------------------- */

    private static Map<String, String> readFields(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            return readMultipart(new String(body, StandardCharsets.ISO_8859_1),
                    type.substring(type.indexOf("boundary=") + "boundary=".length()));
        }
        return readForm(new String(body, StandardCharsets.UTF_8));
    }

    private static Map<String, String> readForm(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    // multipart/form-data: each part is headers, a blank line and the value. The text parts are
    // kept by name; a file part (one with a filename) is not stored, as nothing here serves it.
    private static Map<String, String> readMultipart(String body, String boundary) {
        Map<String, String> fields = new HashMap<>();
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String headers = part.substring(0, split);
            Matcher name = PART_NAME.matcher(headers);
            if (name.find() && !headers.contains("filename=")) {
                byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                fields.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
