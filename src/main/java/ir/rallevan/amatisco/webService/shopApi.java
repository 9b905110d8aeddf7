package ir.rallevan.amatisco.webService;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads one JSON array from the shop's web service. Call it off the main thread.
 */
public class shopApi {
    /**
     * GETs userInfo.getBaseUrl() + file and parses it with Gson; a list that fails to load is empty.
     */
    public static <T> List<T> getList(String file, Class<T[]> type) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(userInfo.getBaseUrl() + file).openConnection();
            try (InputStreamReader reader = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)) {
                return new ArrayList<>(Arrays.asList(new Gson().fromJson(reader, type)));
            } finally {
                con.disconnect();
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
