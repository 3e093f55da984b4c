package net.dorbedex.passmanagerx.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * One entry of the config file: the stored password and enabled flag of a server address.
 */
@Environment(EnvType.CLIENT)
public class PServer {
    private String ip;
    private String password;
    /**
     * A new entry is disabled, with null ip and password, until its setters run.
     */
    private boolean enabled;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
