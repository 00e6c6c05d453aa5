package cn.braletor.paysdk.player;

/**
 * Holds the player's shared data: the "about us" text from the SDK's server.
 */
public class PlayerManager {
    private static PlayerManager instance;
    private String aboutUs;

    public static PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    public void updateAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public String getAboutUs() {
        return aboutUs;
    }
}
