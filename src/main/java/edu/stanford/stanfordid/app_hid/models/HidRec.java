/*
 * Converts a loosely typed record, a Map of String to Object with nested maps and lists, into
 * typed sections for an auth token, an invitation, a query and a state. The HidRec(Object)
 * constructor casts its input to a Map and builds a section only when that key's value is
 * non-null; any other section stays null. Each section's constructor casts its own value to a Map
 * and reads fields through the Shared JSON helpers. Most numeric fields fall back to 0 when their
 * key is missing. The no-argument constructors give empty strings and zeros, except HidRec()
 * itself, which leaves every section null.
 */
package edu.stanford.stanfordid.app_hid.models;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class HidRec {
    /**
     * Each section is null unless the source record had a non-null entry under its key.
     */
    public AuthToken authToken = null;
    public Invitation invitation = null;
    public Query query = null;
    public State state = null;

    public HidRec() {
        authToken = null;
        invitation = null;
        query = null;
        state = null;
    }

    public static class AuthToken {
        public String session;
        public Long timestamp;

        AuthToken() {
            session = "";
            timestamp = 0L;
        }

        /**
         * The argument must be a Map of String to Object; any other type fails the cast with a
         * ClassCastException.
         */
        AuthToken(Object oAuthToken) {
            @SuppressWarnings("unchecked") final Map<String, Object> authToken = (Map<String, Object>) oAuthToken;
            session = Shared.getStringJson(authToken.get("session"));
            timestamp = 0L;
            // The null check keeps timestamp at 0 for a missing key instead of passing null to
            // getLongJson.
            if (authToken.get("timestamp") != null) {
                timestamp = Shared.getLongJson(authToken.get("timestamp"));
            }
        }
    }

    public static class Invitation {
        public String expirationDate;
        public String invitationCode;
        public Long invitationId;
        public String invitationStatus;
        public Boolean sent;

        Invitation() {
            expirationDate = "";
            invitationCode = "";
            invitationId = 0L;
            invitationStatus = "";
            sent = false;
        }

        Invitation(Object oInvitation) {
            @SuppressWarnings("unchecked") final Map<String, Object> invitation = (Map<String, Object>) oInvitation;
            expirationDate = Shared.getStringJson(invitation.get("expirationDate"));
            invitationCode = Shared.getStringJson(invitation.get("invitationCode"));
            invitationStatus = Shared.getStringJson(invitation.get("invitationStatus"));
            invitationId = 0L;
            // A missing invitationId leaves it at 0.
            if (invitation.get("invitationId") != null) {
                invitationId = Shared.getLongJson(invitation.get("invitationId"));
            }
            sent = Shared.getBooleanJson(invitation.get("sent"));
        }
    }

    public static class Query {
        /**
         * Null only after the no-argument constructor; the parsing constructor always assigns a
         * list, possibly empty.
         */
        public ArrayList<Data> data = null;
        public String label;
        public String message;
        public int status;

        Query(Object oQuery) {
            @SuppressWarnings("unchecked") final Map<String, Object> query = (Map<String, Object>) oQuery;
            // A missing "data" entry reaches getData as null and yields an empty list.
            data = Data.getData((ArrayList<Map<String, Object>>) query.get("data"));
            label = Shared.getStringJson(query.get("label"));
            message = Shared.getStringJson(query.get("message"));
            status = 0;
            if (query.get("status") != null) {
                status = Shared.getIntegerJson(query.get("status"));
            }
        }

        Query() {
            label = "";
            message = "";
            status = 0;
        }

        public static class Data {
            public String manufacturer;
            public String model;
            public String osVersion;
            public String simOperator;

            /**
             * Builds one Data per map in the list, in the same order, reading four string fields
             * from each. A null input returns an empty list, never null.
             */
            public static ArrayList<Data> getData(ArrayList<Map<String, Object>> oData) {
                final ArrayList<Data> data = new ArrayList<>();
                if (oData != null) {
                    oData.forEach(it -> {
                        final HidRec.Query.Data item = new HidRec.Query.Data();
                        item.manufacturer = Shared.getStringJson(it.get("manufacturer"));
                        item.model = Shared.getStringJson(it.get("model"));
                        item.osVersion = Shared.getStringJson(it.get("osVersion"));
                        item.simOperator = Shared.getStringJson(it.get("simOperator"));
                        data.add(item);
                    });
                }
                return data;
            }
        }
    }

    public static class State {
        public String label;
        public String message;
        public int status;
        public int curStep;
        public int phase2;
        public int phase3;
        public int totalSteps;

        State() {
            label = "";
            message = "";
            status = 0;
            curStep = 0;
            phase2 = 0;
            phase3 = 0;
            totalSteps = 0;
        }

        /**
         * Each integer field starts at 0 and is overwritten only when its key is present. For
         * example, {"curStep": 2} gives curStep 2 and status, phase2, phase3 and totalSteps 0.
         */
        State(Object oState) {
            @SuppressWarnings("unchecked") final Map<String, Object> state = (Map<String, Object>) oState;
            label = Shared.getStringJson(state.get("label"));
            message = Shared.getStringJson(state.get("message"));
            status = 0;
            if (state.get("status") != null) {
                status = Shared.getIntegerJson(state.get("status"));
            }
            curStep = 0;
            if (state.get("curStep") != null) {
                curStep = Shared.getIntegerJson(state.get("curStep"));
            }
            phase2 = 0;
            if (state.get("phase2") != null) {
                phase2 = Shared.getIntegerJson(state.get("phase2"));
            }
            phase3 = 0;
            if (state.get("phase3") != null) {
                phase3 = Shared.getIntegerJson(state.get("phase3"));
            }
            totalSteps = 0;
            if (state.get("totalSteps") != null) {
                totalSteps = Shared.getIntegerJson(state.get("totalSteps"));
            }
        }
    }

    /**
     * For example, a record holding only "state" yields a HidRec whose state is set and whose
     * authToken, invitation and query are null.
     */
    public HidRec(Object oRec) {
        @SuppressWarnings("unchecked") final Map<String, Object> hidRec = (Map<String, Object>) oRec;
        if (hidRec.get("authToken") != null) {
            // requireNonNull cannot throw here because the value was just checked; it only marks
            // the argument as non-null.
            authToken = new AuthToken(Objects.requireNonNull(hidRec.get("authToken")));
        }
        if (hidRec.get("invitation") != null) {
            invitation = new Invitation(Objects.requireNonNull(hidRec.get("invitation")));
        }
        if (hidRec.get("query") != null) {
            query = new Query(Objects.requireNonNull(hidRec.get("query")));
        }
        if (hidRec.get("state") != null) {
            state = new State(Objects.requireNonNull(hidRec.get("state")));
        }
    }
}
