/*
 * Copies eight role fields out of a Params once, at construction, and exposes them read-only.
 * ComponentEventHelper builds one from each enterGame call and stores it in ProxyPool.
 */
package com.dratetor.router.model;

import com.dratetor.router.utils.Params;

/**
 * The role the game entered with, from the params of its enterGame call.
 */
public class RoleInfo {
    private final String id;
    private final String name;
    private final String level;
    private final String serverId;
    private final String serverName;
    private final String profession;
    private final String partyId;
    private final String party;

    public RoleInfo() {
        // Reads every field from an empty Params, so each field holds what getString gives for an
        // absent key.
        this(new Params());
    }

    /**
     * Some keys are renamed on the way in: roleId goes to id, roleName to name, roleLevel to level
     * and partyName to party. The serverId, serverName, profession and partyId keys keep their
     * names.
     */
    public RoleInfo(Params params) {
        id = params.getString("roleId");
        name = params.getString("roleName");
        level = params.getString("roleLevel");
        serverId = params.getString("serverId");
        serverName = params.getString("serverName");
        profession = params.getString("profession");
        partyId = params.getString("partyId");
        party = params.getString("partyName");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getProfession() {
        return profession;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getParty() {
        return party;
    }
}
