package ir.rallevan.amatisco.webService;

/**
 * What the user chose to pay with, and where the shop's web service is.
 */
public class userInfo {
    // The shop's web service: here the stand-in under stubs/ on this machine.
    static String baseUrl = "http://localhost:8080/";
    static String merchentid, user, pass, paymant;

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getMerchentid() {
        return merchentid;
    }

    public static void setMerchentid(String merchentid) {
        userInfo.merchentid = merchentid;
    }

    public static String getUser() {
        return user;
    }

    public static void setUser(String user) {
        userInfo.user = user;
    }

    public static String getPass() {
        return pass;
    }

    public static void setPass(String pass) {
        userInfo.pass = pass;
    }

    public static String getPaymant() {
        return paymant;
    }

    public static void setPaymant(String paymant) {
        userInfo.paymant = paymant;
    }
}
