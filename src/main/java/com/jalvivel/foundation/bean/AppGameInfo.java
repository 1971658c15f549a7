/*
 * Keeps one lazily created holder of the role the game last reported, as strings set field by
 * field. Nothing here validates the values or updates them together, so a reader running while
 * setters run may see a mix of an old role and a new role.
 */
package com.jalvivel.foundation.bean;

/** The role the game entered with (enterGame): the wish login needs its server id. */
public class AppGameInfo {
    private static AppGameInfo instance;
    private String roleId;
    private String roleName;
    /**
     * Kept as text rather than a number, so whatever level format the game passes is stored as
     * given.
     */
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String professionId;
    private String unionId;
    private String unionName;

    /**
     * Synchronized so that two first calls cannot create two instances; the getters and setters
     * themselves are not synchronized.
     */
    public static synchronized AppGameInfo getInstance() {
        if (instance == null) {
            instance = new AppGameInfo();
        }
        return instance;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }
}
