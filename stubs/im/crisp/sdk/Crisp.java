// Stand-in for the Crisp chat SDK 0.x (im.crisp.sdk.Crisp, not served by any registry): keeps what the app hands it.
package im.crisp.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Crisp {
    private static Crisp instance;

    public final Context context;
    public String websiteId;

    private Crisp(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        instance = new Crisp(context.getApplicationContext());
    }

    /** The instance made by initialize, or null before it. */
    public static Crisp getInstance() {
        return instance;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    /** The chat user's identity. */
    public static final class User {
        public static String phone;
        public static String nickname;

        private User() {
        }

        public static void setPhone(String phone) {
            User.phone = phone;
        }

        public static void setNickname(String nickname) {
            User.nickname = nickname;
        }
    }

    /** Key/value data attached to the chat session. */
    public static final class Session {
        public static final Map<String, String> data = new HashMap<>();

        private Session() {
        }

        public static void setData(String key, String value) {
            // Session data only goes into this map here, while the Crisp SDK passes it on to the
            // chat session.
            data.put(key, value);
        }
    }
}
