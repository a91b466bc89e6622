/*
 * MbkServer: a stand-in for the app's web server, which cannot be had. It was written from the app's
 * callers (Registration, PinValidation, Login, ShgList, ShgWiseHit, SendList, ReportsMainMenu, the
 * survey screens, PWDWOMENActivity, PasupuKumkumaActivity, SonthaNiduluActivity) and the URLs in
 * Helper, and answers in the formats those callers parse.
 *
 * It reads its data file (districts, mandals, VOs, SHGs, members, opening SD strings) once at start and
 * keeps everything the app uploads in memory. JDK only (com.sun.net.httpserver), loopback only.
 *
 *   java stubs/nk/bluefrog/stub/MbkServer.java [port] [dataFile]     (defaults 8765, stubs/mbk-data.txt)
 *
 * From a test: MbkServer s = MbkServer.start(8765, "stubs/mbk-data.txt"); ... s.lastOtp(voId) ... s.stop();
 *
 * Wire forms: NetworkHandler posts raw, un-encoded "k=v&k=v" bodies (replies end with "<!");
 * WebserviceCall posts url-encoded form fields to <url>/<method>; RestService posts form fields or a
 * JSON body to <url>/<method>.
 */
package nk.bluefrog.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MbkServer {

    static class Vo {
        String id, name, panchayat, phone, password;
        boolean otp;
        List<Shg> shgs = new ArrayList<>();
    }

    static class Shg {
        String[] row;                       // the SHG list row, MBKTables.ShgList.shglist order
        List<String[]> members = new ArrayList<>();   // id, name, category, phone
        String sd;                          // current SD string, null while the SHG is new
        TreeMap<String, String> uploads = new TreeMap<>();   // meeting date -> uploaded SD/MD string
        long[] spse = new long[9];          // opening SPSE of the data file (total, eight amounts), or zeros
    }

    private final Map<String, String> districts = new LinkedHashMap<>();
    private final Map<String, List<String[]>> mandals = new HashMap<>();   // district id -> {id, name}
    private final Map<String, List<Vo>> vos = new HashMap<>();             // mandal id -> VOs
    private final Map<String, Vo> voById = new HashMap<>();
    private final Map<String, Shg> shgById = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();              // VO id -> last OTP sent
    private final Map<String, String> stored = new HashMap<>();            // "kind:id" -> uploaded text
    private final Random random = new Random();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String data = args.length > 1 ? args[1] : "stubs/mbk-data.txt";
        MbkServer s = start(port, data);
        System.out.println("MbkServer on http://127.0.0.1:" + s.port() + "/ with " + data);
    }

    /** Reads the data file and starts listening on 127.0.0.1:port (0 = any free port). */
    public static MbkServer start(int port, String dataPath) throws IOException {
        MbkServer s = new MbkServer();
        s.load(dataPath);
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last OTP sent to the VO's phone (printed on the console), or null. */
    public synchronized String lastOtp(String voId) {
        return otps.get(voId);
    }

    /** The SHG's current SD string (what download_ob sends), or null while it is new. */
    public synchronized String sdString(String shgId) {
        return shgById.get(shgId).sd;
    }

    /** The SHG's uploads (SD and MD strings, without "A1"), by meeting date. */
    public synchronized Map<String, String> uploads(String shgId) {
        return new TreeMap<>(shgById.get(shgId).uploads);
    }

    /**
     * What the app stored for a survey, or null: kind Animal, LH, Livelihood, Occupation, PK or
     * Sontha with an SHG id, or PWD with a VO id.
     */
    public synchronized String stored(String kind, String id) {
        return stored.get(kind + ":" + id);
    }

    /** For tests: replaces the SHG's SD string (what download_ob sends next). */
    public synchronized void setSdString(String shgId, String sd) {
        shgById.get(shgId).sd = sd;
    }

    /** For tests: records a survey as stored (kind and id as in stored()), so its check answers done. */
    public synchronized void putStored(String kind, String id, String text) {
        stored.put(kind + ":" + id, text);
    }

    private void load(String path) throws IOException {
        String dist = null, mandal = null;
        Vo vo = null;
        Shg shg = null;
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#"))
                continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "D":
                    dist = f[1];
                    districts.put(dist, f[2]);
                    mandals.put(dist, new ArrayList<>());
                    break;
                case "M":
                    mandal = f[1];
                    mandals.get(dist).add(new String[]{f[1], f[2]});
                    vos.put(mandal, new ArrayList<>());
                    break;
                case "V":
                    vo = new Vo();
                    vo.id = f[1];
                    vo.name = f[2];
                    vo.panchayat = f[3];
                    vo.phone = f[4];
                    vo.password = f[5];
                    vo.otp = f[6].equals("1");
                    vos.get(mandal).add(vo);
                    voById.put(vo.id, vo);
                    break;
                case "S":
                    shg = new Shg();
                    shg.row = new String[8];
                    System.arraycopy(f, 1, shg.row, 0, 8);
                    vo.shgs.add(shg);
                    shgById.put(shg.row[0], shg);
                    break;
                case "P":
                    shg.members.add(new String[]{f[1], f[2], f[3], f[4]});
                    break;
                case "O":
                    shg.sd = line.substring(2);
                    addAmounts(shg.spse, shg.sd, "SPSE$");
                    break;
                default:
                    throw new IOException("bad line in " + path + ": " + line);
            }
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] parts = path.substring(1).split("/", 2);
        String method = parts.length > 1 ? parts[1] : "";
        String reply;
        int status = 200;
        try {
            switch (parts[0]) {
                case "vo_download": reply = voDownload(raw(body)); break;
                case "shg_download": reply = shgDownload(raw(body)); break;
                case "checkotp": reply = checkOtp(raw(body)); break;
                case "download_ob": reply = downloadOb(raw(body)); break;
                case "mbook_insert": reply = mbookInsert(body); break;
                case "meeting_strings": reply = meetingStrings(raw(body)); break;
                case "pwdstatus": reply = pwdStatus(method, form(body)); break;
                case "livelihood": reply = livelihood(method, form(body)); break;
                case "pasupukumkuma": reply = pasupuKumkuma(method, form(body)); break;
                case "sonthanidhulu": reply = sonthaNidhulu(method, body); break;
                default: reply = null;
            }
        } catch (RuntimeException e) {
            reply = "$100 Malformed request: " + e + "<!";
        }
        if (reply == null) {
            status = 404;
            reply = "$100 Unknown request " + path + "<!";
        }
        System.out.println("MbkServer " + path + " -> " + (reply.length() > 120 ? reply.substring(0, 120) + "..." : reply));
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        // No kept-alive connection outlives a stop, so a restarted stand-in is never sent a stale socket.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** NetworkHandler bodies: "k=v&k=v", not url-encoded. */
    private static Map<String, String> raw(String body) {
        Map<String, String> m = new HashMap<>();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0)
                m.put(kv.substring(0, i), kv.substring(i + 1));
        }
        return m;
    }

    /** WebserviceCall and RestService form bodies: url-encoded. */
    private static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (Map.Entry<String, String> e : raw(body).entrySet())
            m.put(URLDecoder.decode(e.getKey(), StandardCharsets.UTF_8), URLDecoder.decode(e.getValue(), StandardCharsets.UTF_8));
        return m;
    }

    private static String jsonField(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    // Registration: dist=<district id> -> its mandals; dist=<mandal id> -> its VOs.
    private String voDownload(Map<String, String> p) {
        String code = p.get("dist");
        List<String> out = new ArrayList<>();
        if (mandals.containsKey(code)) {
            for (String[] m : mandals.get(code))
                out.add(m[1] + "^" + m[0]);
        } else if (vos.containsKey(code)) {
            for (Vo v : vos.get(code))
                out.add(v.id + "|" + v.name + "|" + v.panchayat);
        }
        if (out.isEmpty())
            return "$100 No data found for " + code + "<!";
        return "$200-" + String.join("$", out) + "<!";
    }

    // Registration and ShgList "Update": the VO's SHG list rows, "$300" in front when no OTP is needed.
    private String shgDownload(Map<String, String> p) {
        Vo vo = voById.get(p.get("vo_id"));
        if (vo == null)
            return "$100 Invalid VO<!";
        if (!vo.phone.equals(p.get("phno")))
            return "$100 Mobile number is not mapped to this VO<!";
        boolean update = "update".equals(p.get("btaddr"));
        if (update && !vo.password.equals(p.get("pwd")))
            return "$100 Invalid password<!";
        vo.password = p.get("pwd");
        if (vo.shgs.isEmpty())
            return "$200<!";
        List<String> rows = new ArrayList<>();
        for (Shg s : vo.shgs)
            rows.add(String.join("|", s.row));
        if (update || !vo.otp)
            return "$300" + String.join("$", rows) + "<!";
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(vo.id, otp);
        System.out.println("MbkServer SMS to " + vo.phone + " (VO " + vo.id + "): OTP " + otp);
        return String.join("$", rows) + "<!";
    }

    private String checkOtp(Map<String, String> p) {
        String otp = otps.get(p.get("vo_id"));
        if (otp != null && otp.equals(p.get("otp")))
            return "$200 OTP verified<!";
        return "$100 Invalid OTP<!";
    }

    // ShgList/ShgWiseHit: "<sd string>*<id|name$...>"; a new SHG has no SD string yet ("0").
    // The SD string ends with SPSE$shg$total$<eight amounts>, the SHG's expenditures to date in the
    // MPSE layout: the opening SPSE plus the MPSE record of each meeting uploaded.
    private String downloadOb(Map<String, String> p) {
        Shg s = shgById.get(p.get("shg"));
        if (s == null)
            return "$100 SHG not found<!";
        List<String> ms = new ArrayList<>();
        for (String[] m : s.members)
            ms.add(m[0] + "|" + m[1]);
        if (s.sd == null)
            return "0*" + String.join("$", ms) + "<!";
        long[] spse = s.spse.clone();
        for (String up : s.uploads.values())
            if (up.startsWith("MD$"))
                addAmounts(spse, up.split("\\*", 2)[0], "MPSE$");
        StringBuilder sd = new StringBuilder(s.sd.replaceAll("\\^SPSE\\$[^^]*", "") + "^SPSE$" + s.row[0]);
        for (long v : spse)
            sd.append('$').append(v);
        return sd + "*" + String.join("$", ms) + "<!";
    }

    /** Adds the total and amounts (fields 2 on) of the first record with the tag to sums. */
    private static void addAmounts(long[] sums, String records, String tag) {
        for (String r : records.split("\\^"))
            if (r.startsWith(tag)) {
                String[] f = r.split("\\$");
                for (int k = 0; k < sums.length; k++)
                    sums[k] += Long.parseLong(f[k + 2].trim());
                return;
            }
    }

    // SendList: "A1" + SD or MD string.
    private String mbookInsert(String body) {
        if (!body.startsWith("A1"))
            return "$100 Malformed string<!";
        String str = body.substring(2);
        String[] head = str.split("\\^", 2)[0].split("\\$");
        if (head.length < 4 || !(head[0].equals("SD") || head[0].equals("MD")))
            return "$100 Malformed string<!";
        Shg s = shgById.get(head[1]);
        if (s == null)
            return "$100 SHG not found<!";
        if (head[0].equals("SD")) {
            s.sd = str;
            s.row[4] = "1";
        } else {
            // The cumulative section: "*SD$shg$vo$meetDate$meetNo^MWMS...^<records>^###<gps>###<img>###".
            int i = str.indexOf("*SD$");
            int j = i < 0 ? -1 : str.indexOf("^###", i);
            if (j < 0)
                return "$100 Malformed string<!";
            s.sd = str.substring(i + 1, j);
        }
        s.uploads.put(head[3], str);
        return "$200 " + (head[0].equals("SD") ? "Startup balances" : "Meeting of " + head[3]) + " saved successfully<!";
    }

    // ReportsMainMenu: the uploads after mdate as "date_string@...".
    private String meetingStrings(Map<String, String> p) {
        Shg s = shgById.get(p.get("shg"));
        if (s == null)
            return "$100 SHG not found<!";
        String after = p.get("mdate") == null ? "" : p.get("mdate").trim();
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, String> e : s.uploads.tailMap(after, false).entrySet())
            out.add(e.getKey() + "_" + e.getValue());
        if (out.isEmpty())
            return "$100 No new meetings<!";
        return "$200" + String.join("@", out) + "<!";
    }

    private String pwdStatus(String method, Map<String, String> p) {
        switch (method) {
            case "VOPWDStatusCheckMethod":
                if (!voById.containsKey(p.get("VO_ID")))
                    return "{\"status\":\"100\",\"message\":\"VO not found\"}";
                return stored("PWD", p.get("VO_ID")) != null
                        ? "{\"status\":\"300\",\"message\":\"PWD data already submitted\"}"
                        : "{\"status\":\"200\",\"message\":\"PWD data not submitted\"}";
            case "insertSHGPWDDataMethod":   // version^voId^shgId$pos^...
                String[] f = p.get("mobileString").split("\\^");
                if (!voById.containsKey(f[1]))
                    return "{\"status\":\"100\",\"message\":\"VO not found\"}";
                stored.put("PWD:" + f[1], p.get("mobileString"));
                return "{\"status\":\"200\",\"message\":\"Data saved successfully\"}";
        }
        return null;
    }

    private String livelihood(String method, Map<String, String> p) {
        String shg = p.get("ShgID");
        switch (method) {
            case "Animal_Husbendry_DataCheck": return check("Animal", shg, "");
            case "Disease_DataCheck": return check("LH", shg, "");
            case "Livelyhood_DataCheck": return check("Livelihood", shg, "");
            case "Occupation_DataCheck":
                if (!shgById.containsKey(shg))
                    return "$100 SHG not found";
                List<String> ms = new ArrayList<>();
                for (String[] m : shgById.get(shg).members)
                    ms.add(m[0] + "_" + m[1] + "_" + m[2] + "_" + m[3]);
                return check("Occupation", shg, String.join("$", ms));
            case "GetMembers":
                if (!shgById.containsKey(shg))
                    return "100: SHG not found";
                List<String> names = new ArrayList<>();
                for (String[] m : shgById.get(shg).members)
                    names.add(m[0] + "_" + m[1]);
                return "$103" + String.join("$", names);
        }
        String in = p.get("InputString");
        switch (method) {
            case "AnimalHusbendry_DataInsertion": return store("Animal", in.split("\\*")[0], in);   // shg*...
            case "Disease_Bookkeeper_DataInsertionNew": return store("LH", in.split("\\*")[0].split("\\|")[1], in);   // vo|shg|...*...
            case "Livelyhood_DataInsertion": return store("Livelihood", in.split("\\$")[0], in);   // shg$...
            case "Occupation_DataInsertion": return store("Occupation", in.split("\\$")[0], in);   // shg$...
        }
        return null;
    }

    private String check(String kind, String shg, String missing) {
        if (!shgById.containsKey(shg))
            return "$100 SHG not found";
        return stored(kind, shg) != null ? "$102" : "$103" + missing;
    }

    private String store(String kind, String shg, String in) {
        if (!shgById.containsKey(shg))
            return "$100 SHG not found";
        stored.put(kind + ":" + shg, in);
        return "$200 Data saved successfully";
    }

    private String pasupuKumkuma(String method, Map<String, String> p) {
        switch (method) {
            case "getSHGS":
                String shg = p.get("shg_id");
                if (!shgById.containsKey(shg))
                    return "{\"status\":\"100\",\"message\":\"SHG not found\"}";
                return "{\"status\":\"200\",\"message\":[{\"shg_id\":\"" + shg + "\",\"status\":\""
                        + (stored("PK", shg) != null ? "1" : "0") + "\"}]}";
            case "Pkstatus_Insertion":
                String json = p.get("finalString");
                String id = jsonField(json, "Shg_id");
                if (!shgById.containsKey(id))
                    return "{\"status\":\"100\",\"message\":\"SHG not found\"}";
                stored.put("PK:" + id, json);
                return "{\"status\":\"200\",\"message\":\"Data saved successfully\"}";
        }
        return null;
    }

    private String sonthaNidhulu(String method, String body) {
        switch (method) {
            case "Check_SHG_Grants":
                Shg s = shgById.get(form(body).get("SHG_ID"));
                if (s == null)
                    return "$100 SHG not found";
                return s.row[7].equals("1") ? "$200 Sontha Nidhulu already entered" : "$100 Sontha Nidhulu not entered";
            case "SHG_Sontha_Nidhulu_Insert":
                String id = jsonField(body, "SHG_ID");
                if (!shgById.containsKey(id))
                    return "SHG not found";
                stored.put("Sontha:" + id, body);
                shgById.get(id).row[7] = "1";
                return "Data Inserted Successfully";
        }
        return null;
    }
}
