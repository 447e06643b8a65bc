package chiper.stubs;

import chiper.ecommerce.database.tables.DatabaseType;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.thucydides.core.environment.SystemEnvironmentVariables;
import net.thucydides.core.util.EnvironmentVariables;

/**
 * Stand-in for the e-commerce back end: its HTTP API and its writes to validate_activation_code,
 * on a small data set of stores and warehouses. Started in-process on 127.0.0.1.
 */
public class EcommerceBackendStub {

    record StoreData(long id, String name, int locationId, String userName, String email, String address,
                     String city, List<Map<String, Object>> taxResponsabilities, String isTaxResponsible,
                     String billingAddress) {
        /** The store as the Store DTO carries it. */
        Map<String, Object> summary() {
            return map("id", id, "name", name);
        }
    }

    record Warehouse(int id, int countryId, double latitude, double longitude, double radiusKm) {}

    /** Stores by phone. */
    private static final Map<String, StoreData> STORES = Map.of(
            "3001234567", new StoreData(101, "Tienda La Esquina", 11, "Ana Gómez", "ana@laesquina.co",
                    "Calle 10 # 5-20", "Bogotá", List.of(map("code", "O-13", "name", "Gran contribuyente")), "true",
                    "Calle 10 # 5-20, Bogotá"),
            "5512345678", new StoreData(202, "Abarrotes Don Pepe", 22, "José Pérez", "jose@donpepe.mx",
                    "Av. Juárez 100", "Ciudad de México", List.of(), "false", "Av. Juárez 100, CDMX"));

    private static final List<Warehouse> WAREHOUSES = List.of(
            new Warehouse(1, 1, 4.6097, -74.0817, 10),
            new Warehouse(2, 1, 4.7110, -74.0721, 8),
            new Warehouse(3, 2, 19.4326, -99.1332, 15));

    private static final Set<String> CHANNELS = Set.of("WA", "SMS", "CALL");
    private static final Set<Integer> PHONE_CODES = Set.of(57, 52, 55);
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, String> phonesByToken = new ConcurrentHashMap<>();
    private final String jdbcUrl;
    private final String user;
    private final String password;

    private interface Handler {
        void handle(HttpExchange exchange) throws Exception;
    }

    private EcommerceBackendStub() {
        EnvironmentVariables variables = SystemEnvironmentVariables.createEnvironmentVariables();
        jdbcUrl = DatabaseType.MYSQL.getUrlPrefix() + variables.getProperty("mysql.server") + "/" + variables.getProperty("mysql.database");
        user = variables.getProperty("mysql.user");
        password = variables.getProperty("mysql.password", "");
    }

    /**
     * Creates the table if missing, starts the server on a free port and returns its base URL.
     */
    public static String start() throws Exception {
        EcommerceBackendStub stub = new EcommerceBackendStub();
        try (Connection connection = stub.connection()) {
            connection.createStatement().execute("CREATE TABLE IF NOT EXISTS validate_activation_code ("
                    + "id BIGINT AUTO_INCREMENT PRIMARY KEY, phone VARCHAR(20) NOT NULL, code VARCHAR(10) NOT NULL)");
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        stub.route(server, "/otp/send", stub::sendOtp);
        stub.route(server, "/otp/check", stub::checkOtp);
        stub.route(server, "/user-information", stub::userInformation);
        stub.route(server, "/has-coverage", stub::hasCoverage);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void sendOtp(HttpExchange exchange) throws Exception {
        JsonNode body = read(exchange, "channel", "phone", "phoneCode");
        if (!CHANNELS.contains(body.get("channel").asText()) || !PHONE_CODES.contains(body.get("phoneCode").asInt())) {
            throw new IllegalArgumentException("Canal o código de país no soportado");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        try (Connection connection = connection();
             PreparedStatement insert = connection.prepareStatement(
                     "INSERT INTO validate_activation_code (phone, code) VALUES (?, ?)")) {
            insert.setString(1, body.get("phone").asText());
            insert.setString(2, code);
            insert.executeUpdate();
        }
        reply(exchange, 200, map("data", map("message", "Código enviado por " + body.get("channel").asText(),
                "expiredAt", Instant.now().plus(Duration.ofMinutes(5)).toString())));
    }

    private void checkOtp(HttpExchange exchange) throws Exception {
        JsonNode body = read(exchange, "phone", "phoneCode", "otp");
        String phone = body.get("phone").asText();
        boolean validOtp = body.get("otp").asText().equals(newestCode(phone));
        String token = null;
        StoreData store = null;
        if (validOtp) {
            token = UUID.randomUUID().toString();
            phonesByToken.put(token, phone);
            store = STORES.get(phone);
        }
        reply(exchange, 200, map("data", map("newUser", validOtp && store == null, "validOtp", validOtp,
                "store", store == null ? null : store.summary(), "customToken", token)));
    }

    private void userInformation(HttpExchange exchange) throws Exception {
        String query = exchange.getRequestURI().getQuery();
        String phone = query == null || !query.startsWith("uid=") ? null : phonesByToken.get(query.substring(4));
        if (phone == null) {
            reply(exchange, 401, map("message", "Token no válido"));
            return;
        }
        StoreData store = STORES.get(phone);
        if (store == null) {
            reply(exchange, 200, map("billingInfo", map("hasBillingInfo", false, "addressData", null,
                    "billingInfo", null, "thereIsOrderInTransit", false, "storeBillingAddress", null)));
            return;
        }
        reply(exchange, 200, map("billingInfo", map("hasBillingInfo", true,
                "addressData", map("address", store.address(), "city", store.city()),
                "billingInfo", map("taxResponsabilities", store.taxResponsabilities(),
                        "store", store.summary(),
                        "user", map("name", store.userName(), "email", store.email()),
                        "responsabilities", map("isTaxResponsible", store.isTaxResponsible())),
                "thereIsOrderInTransit", false, "storeBillingAddress", store.billingAddress())));
    }

    private void hasCoverage(HttpExchange exchange) throws Exception {
        JsonNode body = read(exchange, "countryId", "lat", "long", "addressData", "storeId");
        StoreData store = STORES.values().stream().filter(s -> s.id() == body.get("storeId").asLong()).findFirst().orElse(null);
        if (store == null) {
            reply(exchange, 404, map("message", "Tienda no encontrada"));
            return;
        }
        double latitude = body.get("lat").asDouble();
        double longitude = body.get("long").asDouble();
        int countryId = body.get("countryId").asInt();
        List<Integer> warehouseIds = new ArrayList<>();
        for (Warehouse warehouse : WAREHOUSES) {
            if (warehouse.countryId() == countryId
                    && distanceKm(latitude, longitude, warehouse.latitude(), warehouse.longitude()) <= warehouse.radiusKm()) {
                warehouseIds.add(warehouse.id());
            }
        }
        reply(exchange, 200, map("warehouseIds", warehouseIds, "hasCoverage", !warehouseIds.isEmpty(),
                "locationId", store.locationId(), "latitude", latitude, "longitude", longitude,
                "formatedAddress", body.get("addressData").asText().trim()));
    }

    /** Haversine distance on a sphere of the Earth's mean radius. */
    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    private String newestCode(String phone) throws SQLException {
        try (Connection connection = connection();
             PreparedStatement select = connection.prepareStatement(
                     "SELECT code FROM validate_activation_code WHERE phone = ? ORDER BY id DESC LIMIT 1")) {
            select.setString(1, phone);
            ResultSet result = select.executeQuery();
            return result.next() ? result.getString(1) : null;
        }
    }

    private Connection connection() throws SQLException {
        return DriverManager.getConnection(jdbcUrl, user, password);
    }

    private void route(HttpServer server, String path, Handler handler) {
        server.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (IllegalArgumentException ex) {
                reply(exchange, 400, map("message", ex.getMessage()));
            } catch (Exception ex) {
                reply(exchange, 500, map("message", ex.toString()));
            }
        });
    }

    /** Reads a JSON body that must carry exactly the given fields. */
    private static JsonNode read(HttpExchange exchange, String... fields) throws Exception {
        JsonNode body = MAPPER.readTree(exchange.getRequestBody());
        Set<String> names = new HashSet<>();
        body.fieldNames().forEachRemaining(names::add);
        if (!names.equals(Set.of(fields))) {
            throw new IllegalArgumentException("Campos esperados " + Set.of(fields) + ", recibidos " + names);
        }
        return body;
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** An ordered map from key/value pairs; values may be null. */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
