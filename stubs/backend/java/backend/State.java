// Backend stand-in: the in-memory state and the method handlers of the app's RPC server
// (Settings.serverAddress, POST "/" {"method", "id", "params"} with "Authorization: Bearer <token>").
// Loaded from stubs/backend/seed.json; every reply is computed from this state. Served by Backend.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class State {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    // ---- seeded data (field names are the keys of seed.json) ----
    public String app_tariff;
    public double sms_price;
    public int test_sms_limit;
    public List<Tariff> tariffs = new ArrayList<>();
    public Map<String, Tier> tiers = new HashMap<>();
    public List<Proposal> proposals = new ArrayList<>();
    public List<ForSale> for_sale = new ArrayList<>();
    public List<KayakoUser> kayako_users = new ArrayList<>();
    public List<Account> users = new ArrayList<>();
    public List<FaqItem> faq = new ArrayList<>();  // the verification FAQ, served at GET /legal/faq.json
    // ---- recorded at run time ----
    public final transient List<JsonObject> tickets = new ArrayList<>();
    public final transient List<Msg> sentSms = new ArrayList<>();
    public final transient List<String> methodsCalled = new ArrayList<>();
    private transient int nextId;

    public static class Tariff { public String id, name; public List<Rate> rates = new ArrayList<>(); }
    public static class Rate { public String prefix; public double price; }
    public static class Tier { public String name; public double buy_price, period_price; }
    public static class Proposal { public String id, name; public int period, discount; }
    public static class ForSale { public String number_type, city_code, phone_number; public int tier; }
    public static class KayakoUser { public String id, fullname, email; }
    public static class FaqItem { public String Title, Text; }
    public static class Sip { public String invite_format, username, password, method, realm; public int expire_seconds; }
    public static class TestNumber { public String number, time_end; }
    public static class Payment { public String time; public double amount; }
    public static class Owned { public String number, alias = "", follow, date_porposal, m_price; public int tier; }
    public static class Call {
        public String call_id, CLI, CLD, connect_time, disconnect_time, charged_amount = "0", incoming_number;
        public int incoming; public boolean record;
    }
    public static class Msg {
        public int id; public String interlocutor_number, sent_datetime, msg, sender, receiver, jasmax_id;
        public boolean incoming, readed;
    }
    public static class Xdr { public String i_service, charged_amount, bill_time, connect_time, disconnect_time, CLD, description, account_id; }

    public static class Account {
        public String phone, email, status = "active", rate_limit = "100", customer_id, role = "20", user_id, account_id;
        public String first_name, last_name, tariff, discount = "0", cli;
        public int id;
        public double balance;
        public boolean record_calls, verified, testnumber_exist;
        public Sip sip;
        public TestNumber test_number;
        public List<String> tokens = new ArrayList<>(), blocked = new ArrayList<>(), push_tokens = new ArrayList<>(), esia_codes = new ArrayList<>();
        public List<Owned> numbers = new ArrayList<>();
        public List<ForSale> reserved = new ArrayList<>();
        public List<Payment> payments = new ArrayList<>();
        public List<Call> calls = new ArrayList<>();
        public List<Msg> sms = new ArrayList<>();
        public List<JsonObject> contacts = new ArrayList<>();
        public List<Xdr> xdrs = new ArrayList<>();
        public Map<String, Integer> files = new LinkedHashMap<>();  // document_name -> bytes received
        public JsonObject lead;
        public int test_sms_sent;

        public Owned owned(String number) {
            return numbers.stream().filter(n -> n.number.equals(pure(number))).findFirst().orElse(null);
        }
        boolean isTest(String number) { return test_number != null && test_number.number.equals(pure(number)); }
        /** "verify_ok" once seeded so, or once all three documents are in and the lead was sent (no moderator here). */
        public String verificationStatus() {
            boolean docs = files.keySet().containsAll(List.of("passport", "selfy", "registration"));
            if (verified || docs && lead != null) return "verify_ok";
            return !files.isEmpty() || lead != null ? "in_progress" : "not_verified";
        }
    }

    public static class RpcError extends RuntimeException {
        public final int code;
        public RpcError(int code, String message) { super(message); this.code = code; }
    }

    /** One RPC call: the caller's account, its params and the server's own base URL. */
    static class Ctx {
        final Account a; final JsonObject p; final String base;
        Ctx(Account a, JsonObject p, String base) { this.a = a; this.p = p; this.base = base; }
        String s(String... keys) {
            for (String k : keys) {
                JsonElement e = p.get(k);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }
        String req(String key) {
            String v = s(key);
            if (v == null || v.isEmpty()) throw new RpcError(-32602, "Missing param: " + key);
            return v;
        }
        Integer i(String... keys) {
            String v = s(keys);
            try { return v == null || v.isEmpty() ? null : Integer.valueOf(v.trim()); }
            catch (NumberFormatException e) { throw new RpcError(-32602, "Not a number: " + v); }
        }
    }

    interface Handler { Object handle(Ctx c); }

    final transient Map<String, Handler> methods = new LinkedHashMap<>();

    public static State load(String seedJson) {
        State s = GSON.fromJson(seedJson, State.class);
        s.init();
        return s;
    }

    private void init() {
        nextId = 1000;
        for (Account a : users) {
            for (Msg m : a.sms) nextId = Math.max(nextId, m.id + 1);
            for (Payment p : a.payments) a.xdrs.add(xdr("2", -p.amount, p.time, "", "Пополнение счёта", a.account_id));
            for (Call c : a.calls) {
                if (c.incoming_number == null) c.incoming_number = c.incoming != 0 ? c.CLD : c.CLI;
                chargeXdr(a, c);
            }
        }
        registerMethods();
    }

    synchronized int newId() { return nextId++; }

    public Account byToken(String token) {
        return users.stream().filter(a -> a.tokens.contains(token)).findFirst().orElse(null);
    }

    public Account byPhone(String phone) {
        return users.stream().filter(a -> a.phone.equals(pure(phone))).findFirst().orElse(null);
    }

    /** The account for a phone that has just logged in: the existing one or a new empty one. */
    Account accountFor(String phone) {
        Account a = byPhone(phone);
        if (a != null) return a;
        a = new Account();
        a.id = newId();
        a.phone = pure(phone);
        a.email = "";
        a.customer_id = String.valueOf(5000 + a.id);
        a.user_id = String.valueOf(9000 + a.id);
        a.account_id = String.valueOf(70000 + a.id);
        a.tariff = app_tariff;
        a.sip = new Sip();
        a.sip.username = "sip" + a.user_id;
        a.sip.password = hex(8);
        a.sip.invite_format = "sip:%s@sip.example";
        a.sip.method = "udp";
        a.sip.expire_seconds = 300;
        users.add(a);
        return a;
    }

    /** True when the phone is a number some account bought here: such phones may not log in. */
    boolean isSoldNumber(String phone) {
        return users.stream().anyMatch(a -> a.owned(phone) != null || a.isTest(phone));
    }

    // ---------------- helpers ----------------

    static String pure(String phone) {
        if (phone == null) return "";
        String d = phone.replaceAll("\\D", "");
        if (d.length() == 11 && d.startsWith("8")) d = "7" + d.substring(1);
        if (d.length() == 10 && d.startsWith("9")) d = "7" + d;
        return d;
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static String now() { return LocalDateTime.now().format(TIME); }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static Xdr xdr(String service, double charged, String time, String cld, String description, String accountId) {
        Xdr x = new Xdr();
        x.i_service = service;
        x.charged_amount = money(charged);
        x.bill_time = x.connect_time = x.disconnect_time = time;
        x.CLD = cld;
        x.description = description;
        x.account_id = accountId;
        return x;
    }

    static void chargeXdr(Account a, Call c) {
        double amount = Double.parseDouble(c.charged_amount);
        if (amount == 0) return;
        Xdr x = xdr("3", amount, c.disconnect_time, c.incoming != 0 ? c.CLI : c.CLD,
                c.incoming != 0 ? "Входящий вызов" : "Исходящий вызов", a.account_id);
        x.connect_time = c.connect_time;
        a.xdrs.add(x);
    }

    Tier tier(int t) {
        Tier tier = tiers.get(String.valueOf(t));
        if (tier == null) throw new RpcError(-32602, "Unknown number type " + t);
        return tier;
    }

    double finalPrice(Tier t, Proposal p) { return t.buy_price + t.period_price * p.period * (100 - p.discount) / 100.0; }

    Map<String, Object> toBuy(ForSale f) {
        Tier t = tier(f.tier);
        List<Map<String, Object>> porposals = proposals.stream().map(p -> Map.<String, Object>of(
                "discount", String.valueOf(p.discount), "period", String.valueOf(p.period), "name", p.name,
                "id", p.id, "period_price", money(t.period_price), "final_price", money(finalPrice(t, p)))).collect(Collectors.toList());
        return Map.of("city_code", f.city_code, "phone_number", f.phone_number, "buy_price", money(t.buy_price),
                "period_price", money(t.period_price), "porposals", porposals);
    }

    /** "*" stands for any digits, "?", "_" or "X" for one; a mask without "*" matches anywhere. */
    static boolean maskMatches(String mask, String digits) {
        if (mask == null || mask.isEmpty() || mask.equals("*")) return true;
        StringBuilder re = new StringBuilder();
        for (char ch : mask.toCharArray()) {
            if (ch == '*') re.append(".*");
            else if (ch == '?' || ch == '_' || ch == 'X' || ch == 'x') re.append("\\d");
            else if (Character.isDigit(ch)) re.append(ch);
        }
        String r = mask.contains("*") ? re.toString() : ".*" + re + ".*";
        return digits.matches(r);
    }

    static <T> List<T> page(List<T> list, Integer offset, Integer limit) {
        int from = Math.min(offset == null ? 0 : Math.max(0, offset), list.size());
        int to = limit == null ? list.size() : Math.min(list.size(), from + Math.max(0, limit));
        return new ArrayList<>(list.subList(from, to));
    }

    static void debit(Account a, double amount) {
        if (a.balance < amount) throw new RpcError(-32003, "Недостаточно средств");
        a.balance -= amount;
    }

    static TreeSet<String> phones(JsonObject contact) {
        TreeSet<String> set = new TreeSet<>();
        JsonElement ph = contact.get("phones");
        if (ph != null && ph.isJsonArray())
            for (JsonElement e : ph.getAsJsonArray())
                if (e.isJsonObject() && e.getAsJsonObject().has("phone")) set.add(pure(e.getAsJsonObject().get("phone").getAsString()));
        return set;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    Map<String, Object> messageDto(Msg m) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", String.valueOf(m.id));
        d.put("interlocutor_number", m.interlocutor_number);
        d.put("incoming", m.incoming ? "1" : "0");
        d.put("sent_datetime", m.sent_datetime);
        d.put("msg", m.msg);
        d.put("readed", m.readed ? "1" : "0");
        d.put("sender", m.sender);
        d.put("receiver", m.receiver);
        if (m.jasmax_id != null) d.put("jasmax_id", m.jasmax_id);
        return d;
    }

    static List<Msg> newestFirst(Stream<Msg> s) {
        return s.sorted(Comparator.comparing((Msg m) -> m.sent_datetime).thenComparingInt(m -> m.id).reversed()).collect(Collectors.toList());
    }

    /** Stores a message in the account's dialog with the interlocutor. */
    Msg storeSms(Account a, String own, String other, boolean incoming, String text) {
        Msg m = new Msg();
        m.id = newId();
        m.interlocutor_number = pure(other).isEmpty() ? other : pure(other);
        m.incoming = incoming;
        m.readed = !incoming;
        m.sent_datetime = now();
        m.msg = text;
        m.sender = incoming ? m.interlocutor_number : own;
        m.receiver = incoming ? own : m.interlocutor_number;
        a.sms.add(m);
        return m;
    }

    String recordUrl(String base, Call c) { return base + "records/" + c.call_id + ".wav"; }

    public Call callById(String id) {
        return users.stream().flatMap(a -> a.calls.stream()).filter(c -> c.call_id.equals(id)).findFirst().orElse(null);
    }

    /** Rate per minute of a destination under a tariff, after the discount in percent. */
    double rate(String tariffId, String discount, String dst) {
        Tariff t = tariffs.stream().filter(x -> x.id.equals(tariffId)).findFirst()
                .orElseThrow(() -> new RpcError(-32602, "Unknown tariff " + tariffId));
        String d = pure(dst);
        Rate best = t.rates.stream().filter(r -> d.startsWith(r.prefix)).max(Comparator.comparingInt(r -> r.prefix.length()))
                .orElseThrow(() -> new RpcError(-32602, "No rate for " + dst));
        double disc = discount == null || discount.isEmpty() ? 0 : Double.parseDouble(discount);
        return best.price * (100 - disc) / 100.0;
    }

    // ---------------- the RPC methods ----------------

    private void on(String method, Handler h) { methods.put(method, h); }

    private void registerMethods() {
        // profile, SIP, balance, ESIA
        on("user/about-me", c -> {
            Account a = c.a;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", a.id); r.put("email", a.email); r.put("phone", a.phone); r.put("status", a.status);
            r.put("rate_limit", a.rate_limit); r.put("customer_id", a.customer_id); r.put("role", a.role);
            r.put("user_id", a.user_id); r.put("account_id", a.account_id);
            r.put("testnumber_exist", a.testnumber_exist || a.test_number != null);
            r.put("first_name", a.first_name); r.put("last_name", a.last_name);
            return r;
        });
        on("device/get-mobapp-sip", c -> Map.of("sip", c.a.sip));
        on("user/balance", c -> Map.of("balance", money(c.a.balance)));
        on("user/get-code-esia", c -> {
            String code = hex(8);
            c.a.esia_codes.add(code);
            return Map.of("code", code);
        });

        // owned numbers
        on("number/incoming", c -> Map.of("numbers", c.a.numbers.stream().map(n -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("number", n.number); d.put("follow", n.follow); d.put("i_account", c.a.account_id);
            d.put("alias", n.alias); d.put("date_porposal", n.date_porposal); d.put("m_price", n.m_price); d.put("type", n.tier);
            return d;
        }).collect(Collectors.toList())));
        on("number/list-alias-customer", c -> c.a.numbers.stream()
                .map(n -> Map.of("number", n.number, "alias", n.alias == null ? "" : n.alias)).collect(Collectors.toList()));
        on("number/update-alias", c -> {
            Owned n = c.a.owned(c.req("number"));
            if (n == null) return false;
            n.alias = Objects.requireNonNullElse(c.s("numberAlias", "alias"), "");
            return true;
        });
        on("number/forward-to-device-new", c -> {
            String number = pure(c.req("number")), type = c.req("type"), dst = c.req("destination");
            Owned n = c.a.owned(number);
            if (n == null) throw new RpcError(-32602, "Номер не найден");
            if (type.equals("number")) {
                if (pure(dst).length() != 11) throw new RpcError(-32602, "Неверный номер переадресации");
                dst = pure(dst);
            } else if (!type.equals("sip")) throw new RpcError(-32602, "Unknown forward type " + type);
            n.follow = dst;
            return 1;
        });
        on("lk-user/update-cli-by-number", c -> {
            String number = pure(c.req("number"));
            if (!c.a.user_id.equals(c.req("user_id"))) throw new RpcError(-32602, "Чужой пользователь");
            if (c.a.owned(number) == null && !c.a.isTest(number)) throw new RpcError(-32602, "Номер не найден");
            c.a.cli = number;
            return 1;
        });
        on("number/delete", c -> {
            Owned n = c.a.owned(c.req("number"));
            if (n == null) throw new RpcError(-32602, "Номер не найден");
            c.a.numbers.remove(n);
            if (c.a.cli != null && c.a.cli.equals(n.number)) c.a.cli = null;
            ForSale f = new ForSale();  // the number goes back on sale
            f.number_type = n.number.startsWith("79") ? "mobile" : "city";
            f.city_code = n.number.substring(1, 4);
            f.phone_number = n.number.substring(4);
            f.tier = n.tier;
            for_sale.add(f);
            return 1;
        });
        on("number/test", c -> c.a.test_number);
        on("number/delete-test", c -> {
            String number = pure(c.req("number"));
            if (!c.a.isTest(number)) throw new RpcError(-32602, "Тестовый номер не найден");
            c.a.test_number = null;
            c.a.testnumber_exist = true;
            ForSale f = new ForSale();  // reserved for this account, to be bought
            f.number_type = number.startsWith("79") ? "mobile" : "city";
            f.city_code = number.substring(1, 4);
            f.phone_number = number.substring(4);
            f.tier = 0;
            c.a.reserved.add(f);
            return 1;
        });

        // numbers for sale
        on("number/search", c -> {
            if ("reserved".equals(c.s("status"))) return c.a.reserved.stream().map(this::toBuy).collect(Collectors.toList());
            String numberType = c.s("number_type"), code = c.s("code"), mask = c.s("mask");
            Integer tier = c.i("type");
            Predicate<ForSale> p = f -> (numberType == null || numberType.isEmpty() || numberType.equals(f.number_type))
                    && (code == null || code.isEmpty() || code.equals(f.city_code))
                    && (tier == null || tier == f.tier) && maskMatches(mask, f.phone_number);
            List<ForSale> found = for_sale.stream().filter(p)
                    .sorted(Comparator.comparing((ForSale f) -> f.city_code + f.phone_number)).collect(Collectors.toList());
            return page(found, c.i("offset"), c.i("limit")).stream().map(this::toBuy).collect(Collectors.toList());
        });
        on("number/buy-app-new", c -> {
            String number = pure(c.req("number"));
            if (number.length() == 11 && number.startsWith("7")) number = number.substring(1);
            String n10 = number;
            Predicate<ForSale> same = f -> (f.city_code + f.phone_number).equals(n10);
            List<ForSale> from = c.a.reserved.stream().anyMatch(same) ? c.a.reserved : for_sale;
            ForSale f = from.stream().filter(same).findFirst().orElse(null);
            if (f == null) return -1;
            Proposal prop = proposals.stream().filter(x -> x.id.equals(c.s("porposal_id"))).findFirst()
                    .orElseThrow(() -> new RpcError(-32602, "Unknown porposal " + c.s("porposal_id")));
            Tier t = tier(f.tier);
            double price = finalPrice(t, prop);
            if (c.a.balance < price) return -2;
            c.a.balance -= price;
            from.remove(f);
            Owned o = new Owned();
            o.number = "7" + n10;
            o.tier = f.tier;
            o.follow = c.a.sip.username;
            o.date_porposal = LocalDateTime.now().plusMonths(prop.period).format(TIME);
            o.m_price = money(t.period_price);
            c.a.numbers.add(o);
            String time = now();
            c.a.xdrs.add(xdr("1", t.buy_price, time, o.number + "Покупка номера", "Покупка номера " + t.name, c.a.account_id));
            c.a.xdrs.add(xdr("4", price - t.buy_price, time, o.number, prop.name, "num-" + o.number));
            return 1;
        });

        // tariff, rates, operations
        on("tariff/current", c -> {
            Tariff t = tariffs.stream().filter(x -> x.id.equals(c.a.tariff)).findFirst().orElse(null);
            String name = t == null ? "" : t.name;
            return List.of(Map.of("id", "1", "part_number", "tariffId", "product_qty", c.a.tariff, "parent_name", name),
                    Map.of("id", "2", "part_number", "discount", "product_qty", c.a.discount, "parent_name", name));
        });
        on("user/update-tarif", c -> {
            c.a.tariff = app_tariff;
            return 1;
        });
        on("calls/rate", c -> Map.of("price_n", money(rate(c.req("tariffId"), c.s("discount"), c.req("dst")))));
        on("user/xdrs", c -> {
            String service = c.s("i_service"), from = c.s("from_date"), to = c.s("to_date");
            return c.a.xdrs.stream().filter(x -> (service == null || service.equals(x.i_service))
                    && (from == null || x.bill_time.compareTo(from) >= 0) && (to == null || x.bill_time.compareTo(to) <= 0))
                    .collect(Collectors.toList());
        });

        // calls and records
        on("calls/mobile-search", c -> {
            String from = c.s("date_from"), to = c.s("date_to"), id = c.s("call_id");
            List<Call> calls = c.a.calls.stream()
                    .filter(x -> (from == null || x.connect_time.compareTo(from) >= 0) && (to == null || x.connect_time.compareTo(to) <= 0)
                            && (id == null || id.equals(x.call_id)))
                    .sorted(Comparator.comparing((Call x) -> x.connect_time).reversed()).collect(Collectors.toList());
            return page(calls, c.i("offset"), c.i("limit")).stream().map(x -> {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("call_id", x.call_id); d.put("disconnect_time", x.disconnect_time); d.put("connect_time", x.connect_time);
                d.put("CLI", x.CLI); d.put("CLD", x.CLD); d.put("charged_amount", x.charged_amount);
                if (x.record) d.put("record", recordUrl(c.base, x));
                d.put("incoming", x.incoming); d.put("incoming_number", x.incoming_number); d.put("tags", List.of());
                return d;
            }).collect(Collectors.toList());
        });
        on("calls/is-mobile-record", c -> c.a.record_calls ? 1 : 0);
        on("calls/mobile-record", c -> {
            String v = c.req("record");
            if (!v.equals("true") && !v.equals("false")) throw new RpcError(-32602, "record must be true or false");
            c.a.record_calls = Boolean.parseBoolean(v);
            return 1;
        });

        // SMS
        on("sms/get-dialog", c -> {
            Map<String, List<Msg>> byNumber = new LinkedHashMap<>();
            for (Msg m : newestFirst(c.a.sms.stream())) byNumber.computeIfAbsent(m.interlocutor_number, k -> new ArrayList<>()).add(m);
            List<Map<String, Object>> dialogs = byNumber.values().stream().map(ms -> {
                Map<String, Object> d = messageDto(ms.get(0));
                d.remove("jasmax_id");
                d.put("id", String.valueOf(ms.stream().mapToInt(m -> m.id).min().getAsInt()));
                d.put("readed", ms.stream().allMatch(m -> m.readed) ? "1" : "0");
                return d;
            }).collect(Collectors.toList());
            Integer offset = c.i("offset"), limit = c.i("limit", "itemsCount", "items_count", "count");
            Integer pageNo = c.i("pageNumber", "page_number", "page");
            if (offset == null && pageNo != null) offset = pageNo * (limit == null ? 100 : limit);
            return page(dialogs, offset, limit);
        });
        on("sms/get-messages", c -> {
            String other = c.req("interlocutor_number"), p = pure(other);
            List<Msg> ms = newestFirst(c.a.sms.stream().filter(m -> m.interlocutor_number.equals(other) || m.interlocutor_number.equals(p)));
            return page(ms, c.i("offset"), c.i("limit")).stream().map(this::messageDto).collect(Collectors.toList());
        });
        on("sms/send", c -> {
            String from = pure(c.req("from")), to = c.req("to"), text = c.req("text");
            boolean test = c.a.isTest(from);
            if (!test && c.a.owned(from) == null) throw new RpcError(-32602, "Номер отправителя не найден");
            if (test && c.a.test_sms_sent >= test_sms_limit) throw new RpcError(-32004, "test SMS is over");
            debit(c.a, sms_price);
            if (test) c.a.test_sms_sent++;
            Msg m = storeSms(c.a, from, to, false, text);
            m.jasmax_id = "jm" + m.id;
            c.a.xdrs.add(xdr("10", sms_price, m.sent_datetime, m.interlocutor_number, "Исходящая СМС", c.a.account_id));
            sentSms.add(m);
            return m.jasmax_id;
        });
        on("sms/set-dialog-read", c -> {
            String other = pure(c.req("interlocutor_number")).isEmpty() ? c.req("interlocutor_number") : pure(c.req("interlocutor_number"));
            List<Msg> ms = c.a.sms.stream().filter(m -> m.interlocutor_number.equals(other)).collect(Collectors.toList());
            ms.forEach(m -> m.readed = true);
            return !ms.isEmpty();
        });

        // contacts and blocked phones
        on("contact-phones/list", c -> c.a.contacts);
        on("contact-phones/add", c -> {
            JsonObject contact = c.p.deepCopy();
            if (phones(contact).isEmpty()) throw new RpcError(-32602, "Контакт без телефона");
            markPhones(contact, false);
            c.a.contacts.add(contact);
            return true;
        });
        on("contact-phones/update", c -> {
            JsonObject old = c.p.getAsJsonObject("oldcontact"), neu = c.p.getAsJsonObject("newcontact");
            if (old == null || neu == null) throw new RpcError(-32602, "Missing param: oldcontact/newcontact");
            JsonObject found = findContact(c.a, old);
            if (found == null) return false;
            JsonObject copy = neu.deepCopy();
            markPhones(copy, false);
            c.a.contacts.set(c.a.contacts.indexOf(found), copy);
            return true;
        });
        on("contact-phones/delete", c -> {
            String phone = pure(c.req("phone"));
            boolean removed = false;
            for (JsonObject contact : new ArrayList<>(c.a.contacts)) {
                JsonArray ph = contact.getAsJsonArray("phones");
                if (ph == null) continue;
                for (int i = ph.size() - 1; i >= 0; i--)
                    if (pure(str(ph.get(i).getAsJsonObject(), "phone")).equals(phone)) { ph.remove(i); removed = true; }
                if (ph.size() == 0) c.a.contacts.remove(contact);
            }
            return removed;
        });
        on("contact-phones/syncing", c -> {
            JsonArray items = c.p.getAsJsonArray("items");
            if (items == null) throw new RpcError(-32602, "Missing param: items");
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                markPhones(item, true);
                JsonObject same = c.a.contacts.stream().filter(x -> str(x, "firstname").equals(str(item, "firstname"))).findFirst().orElse(null);
                if (same == null) { c.a.contacts.add(item); continue; }
                TreeSet<String> have = phones(same);
                for (JsonElement ph : item.getAsJsonArray("phones"))
                    if (!have.contains(pure(str(ph.getAsJsonObject(), "phone")))) same.getAsJsonArray("phones").add(ph);
            }
            return true;
        });
        on("blocked-phones/add", c -> {
            String phone = pure(c.req("phone"));
            if (!c.a.blocked.contains(phone)) c.a.blocked.add(phone);
            return true;
        });
        on("blocked-phones/delete", c -> c.a.blocked.remove(pure(c.req("phone"))));
        on("blocked-phones/list", c -> {
            if (c.a.blocked.isEmpty()) return false;  // the app reads a Boolean as an empty list
            return c.a.blocked.stream().map(phone -> {
                JsonObject contact = c.a.contacts.stream().filter(x -> phones(x).contains(phone)).findFirst().orElse(null);
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("phone", phone);
                if (contact != null) {
                    b.put("firstname", str(contact, "firstname"));
                    if (contact.has("lastname")) b.put("lastname", str(contact, "lastname"));
                    if (contact.has("midlename")) b.put("midlename", str(contact, "midlename"));
                }
                return b;
            }).collect(Collectors.toList());
        });

        // push tokens
        on("push/add-token-new", c -> {
            String token = c.s("token", "push_token", "pushToken");
            if (token == null) token = c.p.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive())
                    .map(e -> e.getValue().getAsString()).findFirst().orElse(null);
            if (token == null || token.isEmpty()) throw new RpcError(-32602, "Missing param: token");
            if (!c.a.push_tokens.contains(token)) c.a.push_tokens.add(token);
            return 1;
        });

        // support (kayako)
        on("ticket/user-by-email", c -> {
            String email = c.req("email");
            Object user = kayako_users.stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
            return user == null ? false : user;
        });
        on("ticket/add-user", c -> {
            String email = c.req("email");
            KayakoUser u = kayako_users.stream().filter(x -> x.email.equalsIgnoreCase(email)).findFirst().orElse(null);
            if (u != null) return u;
            u = new KayakoUser();
            u.id = String.valueOf(newId());
            u.email = email;
            u.fullname = c.req("fullname");
            kayako_users.add(u);
            return u;
        });
        on("ticket/add", c -> {
            String userId = c.req("userID");
            if (kayako_users.stream().noneMatch(u -> u.id.equals(userId))) throw new RpcError(-32602, "Unknown userID " + userId);
            c.req("subject");
            JsonObject t = c.p.deepCopy();
            t.addProperty("id", String.valueOf(newId()));
            tickets.add(t);
            return Map.of("id", t.get("id").getAsString());
        });

        // verification
        on("agreement/add-file", c -> {
            String doc = c.req("document_name");
            if (!List.of("passport", "selfy", "registration").contains(doc)) throw new RpcError(-32602, "Unknown document " + doc);
            byte[] bytes;
            try { bytes = Base64.getMimeDecoder().decode(c.req("file")); }
            catch (IllegalArgumentException e) { throw new RpcError(-32602, "file is not base64"); }
            if (bytes.length == 0) throw new RpcError(-32602, "Empty file");
            c.a.files.put(doc, bytes.length);
            return 1;
        });
        on("agreement/update-lead", c -> {  // the app sends the lead with empty names: it asks for verification
            if (!"in_progress".equals(c.s("verify_mobapp_c"))) throw new RpcError(-32602, "verify_mobapp_c must be in_progress");
            c.a.lead = c.p.deepCopy();
            if (c.s("first_name") != null && !c.s("first_name").isEmpty()) c.a.first_name = c.s("first_name");
            if (c.s("last_name") != null && !c.s("last_name").isEmpty()) c.a.last_name = c.s("last_name");
            return 1;
        });
        on("agreement/mob-app-verified", c -> Map.of("status", c.a.verificationStatus()));
    }

    private static void markPhones(JsonObject contact, boolean android) {
        JsonArray ph = contact.getAsJsonArray("phones");
        if (ph != null) for (JsonElement e : ph) if (!e.getAsJsonObject().has("android")) e.getAsJsonObject().addProperty("android", android);
    }

    private static JsonObject findContact(Account a, JsonObject old) {
        TreeSet<String> oldPhones = phones(old);
        return a.contacts.stream().filter(x -> str(x, "firstname").equals(str(old, "firstname")) && phones(x).equals(oldPhones)).findFirst()
                .orElse(a.contacts.stream().filter(x -> phones(x).stream().anyMatch(oldPhones::contains)).findFirst().orElse(null));
    }

    // ---------------- calls and SMS arriving from outside (for tests) ----------------

    /**
     * A call made or taken on one of the account's numbers: outgoing minutes are charged at the
     * tariff rate, and an answered call is recorded when the account's call recording is on.
     */
    public synchronized Call placeCall(Account a, String own, String other, boolean incoming, int seconds) {
        Call c = new Call();
        c.call_id = "c" + newId();
        c.incoming = incoming ? 1 : 0;
        c.CLI = incoming ? pure(other) : pure(own);
        c.CLD = incoming ? pure(own) : pure(other);
        c.incoming_number = pure(own);
        LocalDateTime end = LocalDateTime.now().withNano(0);  // a call that has just ended: the app's queries run up to now
        c.connect_time = end.minusSeconds(seconds).format(TIME);
        c.disconnect_time = end.format(TIME);
        c.record = a.record_calls && seconds > 0;
        double charge = incoming ? 0 : rate(a.tariff, a.discount, other) * Math.ceil(seconds / 60.0);
        a.balance -= charge;
        c.charged_amount = money(charge);
        a.calls.add(c);
        chargeXdr(a, c);
        return c;
    }

    public synchronized Msg receiveSms(Account a, String own, String from, String text) {
        return storeSms(a, pure(own), from, true, text);
    }
}
