// Stand-in for the app's Cloud Functions, the server side of its callables: one handler per callable name, each
// computing its answer from the local Store and the arguments.
//   userNotifications-getNotifications {sunetid}: the user's documents of the Firestore collection userNotifications
//     (field sunetid), newest timestamp first.
//   stanfordData-getData {sunetid, endpoint, ...}: news topics are the Firestore collection newsTopics {titleId, title,
//     imageUrl, recId[categoryIds]}, tweets the collection newsTweets; the user's choice is sunets/<uid>/selectedNewsTopics.
//   hidData-qryCommand {sunetid, endpoint, ...}: reads sunets/<uid>/cardData and hid/invitation.
package standin;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
public final class Functions {
    private static final Long SPOTLIGHT = 101L;

    private Functions() {
    }

    public static Object call(String name, Map<String, Object> args) {
        String uid = String.valueOf(args.getOrDefault("sunetid", ""));
        switch (name) {
            case "userNotifications-getNotifications":
                return Store.get().documents("userNotifications").values().stream()
                        .filter(n -> uid.equals(n.get("sunetid")))
                        .sorted(Comparator.comparing(n -> -((Number) n.getOrDefault("timestamp", 0L)).longValue()))
                        .collect(Collectors.toList());
            case "stanfordData-getData":
                return stanfordData(uid, String.valueOf(args.get("endpoint")), args);
            case "hidData-qryCommand":
                return hidCommand(uid, String.valueOf(args.get("endpoint")), args);
            default:
                throw new IllegalArgumentException("NOT_FOUND: no function " + name);
        }
    }

    private static Map<String, Object> stanfordData(String uid, String endpoint, Map<String, Object> args) {
        Store store = Store.get();
        Object chosen = store.read("sunets/" + uid + "/selectedNewsTopics");
        List<Object> selected = chosen instanceof List ? (List<Object>) chosen : Collections.emptyList();
        List<Map<String, Object>> topics = new ArrayList<>(store.documents("newsTopics").values());
        topics.sort(Comparator.comparing(t -> ((Number) t.get("titleId")).longValue()));
        topics.forEach(t -> t.put("isSelected", selected.contains(t.get("titleId"))));
        Map<String, Object> answer;
        switch (endpoint) {
            case "getStanfordDate":
                ZonedDateTime now = ZonedDateTime.now(ZoneId.of("America/Los_Angeles"));
                return answer(200, DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US).format(now));
            case "getNewsTopics":
                answer = answer(200, "OK");
                answer.put("newsTopics", topics);
                return answer;
            case "saveNewsTopics":
                if (uid.isEmpty() || store.read("sunets/" + uid) == null) return answer(404, "No user " + uid);
                store.write("sunets/" + uid + "/selectedNewsTopics", args.get("selectedTopics"));
                return answer(200, "Topics saved");
            case "getNewsLanding":
                List<Map<String, Object>> news = new ArrayList<>();
                store.documents("news").forEach((id, story) -> {
                    story.put("recId", id);
                    news.add(story);
                });
                news.sort(Comparator.comparing((Map<String, Object> story) -> String.valueOf(story.get("dateTime"))).reversed());
                List<Object> mine = categories(topics, t -> selected.contains(t.get("titleId")));
                List<Object> spotlight = categories(topics, t -> SPOTLIGHT.equals(t.get("titleId")));
                answer = answer(200, "OK");
                answer.put("latestStories", news.stream().filter(s -> mine.isEmpty() || shares(s, mine)).limit(10)
                        .collect(Collectors.toList()));
                answer.put("inSpotlight", news.stream().filter(s -> shares(s, spotlight)).collect(Collectors.toList()));
                answer.put("fromTwitter", new ArrayList<>(store.documents("newsTweets").values()));
                answer.put("exploreTopics", topics.stream().filter(t -> !SPOTLIGHT.equals(t.get("titleId"))).collect(Collectors.toList()));
                answer.put("newsTopics", topics);
                return answer;
            default:
                return answer(400, "Unknown endpoint " + endpoint);
        }
    }

    private static Map<String, Object> hidCommand(String uid, String endpoint, Map<String, Object> args) {
        Map<String, Object> card = (Map<String, Object>) Store.get().read("sunets/" + uid + "/cardData");
        if (card == null) return answer(404, "No card data for " + uid);
        switch (endpoint) {
            case "queryMobileID":
                return answer(200, Boolean.TRUE.equals(card.get("mobile_id_eligible")) ? "Eligible" : "Not Eligible");
            case "getInvitationCodeStatus":
                Map<String, Object> invitation = (Map<String, Object>) Store.get().read("sunets/" + uid + "/hid/invitation");
                if (invitation != null && Objects.equals(invitation.get("invitationCode"), args.get("invitationCode"))) {
                    return answer(200, String.valueOf(invitation.get("invitationStatus")));
                }
                return answer(404, "Unknown invitation code");
            default:
                return answer(400, "Unknown endpoint " + endpoint);
        }
    }

    /** The category ids (recId) of the topics that pass. */
    private static List<Object> categories(List<Map<String, Object>> topics, Predicate<Map<String, Object>> pass) {
        List<Object> ids = new ArrayList<>();
        topics.stream().filter(pass).forEach(t -> ids.addAll((Collection<Object>) t.getOrDefault("recId", Collections.emptyList())));
        return ids;
    }

    private static boolean shares(Map<String, Object> story, List<Object> categoryIds) {
        return !Collections.disjoint((Collection<Object>) story.getOrDefault("categoryIds", Collections.emptyList()), categoryIds);
    }

    private static Map<String, Object> answer(int status, String message) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }
}
