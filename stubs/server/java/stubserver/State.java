/*
 * Stands in for the data kept by the app's API server (the users, their follow lists, play
 * histories and played episodes, the search counts and the uploaded play errors): the in-memory
 * state of stubserver.ApiServer, loaded with the catalog stubs/server/data/catalog.json.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The replacement API server's data; tests may read and change every field.
 * <ul>
 * <li>{@link #menuTree}, {@link #resources} (groupKey → resource in catalog order, each with its
 * {@code episodes}), {@link #matches} (WORLD_CUP; clear it for the empty reply) and {@link #version}
 * (UPDATE_VERSION) come from catalog.json.</li>
 * <li>{@link #users}: id → {@link User} (id, nickname, thirdAccount maps: id, source, idStr,
 * screenName, name, avatar).</li>
 * <li>{@link #follows}: uid → (groupKey → follow time, epoch ms); {@link #history}: uid → (groupKey →
 * PlayHistory map: groupKey, name, sort, title, site, url, playUUID, update_at in seconds);
 * {@link #played}: uid → (groupKey → list of {sort, playUUID}); {@link #searchHits}: groupKey → how
 * often SEARCH found it; {@link #playErrors}: the SAVE_PLAY_ERROR bodies with uid and time.</li>
 * <li>{@link #clock}: the server's time in epoch ms, or null for the real clock ({@link #now()}).</li>
 * </ul>
 */
public class State {

	public final JSONArray menuTree;
	public final Map<String, JSONObject> resources = Collections.synchronizedMap(new LinkedHashMap<String, JSONObject>());
	public final List<JSONObject> matches = new CopyOnWriteArrayList<JSONObject>();
	public volatile JSONObject version;

	public final Map<Integer, User> users = new ConcurrentHashMap<Integer, User>();
	public final Map<Integer, Map<String, Long>> follows = new ConcurrentHashMap<Integer, Map<String, Long>>();
	public final Map<Integer, Map<String, JSONObject>> history = new ConcurrentHashMap<Integer, Map<String, JSONObject>>();
	public final Map<Integer, Map<String, List<JSONObject>>> played = new ConcurrentHashMap<Integer, Map<String, List<JSONObject>>>();
	public final Map<String, Integer> searchHits = new ConcurrentHashMap<String, Integer>();
	public final List<JSONObject> playErrors = new CopyOnWriteArrayList<JSONObject>();
	public volatile Long clock;

	final AtomicInteger nextUserId = new AtomicInteger(1000);
	final AtomicInteger nextAccountId = new AtomicInteger(1);

	public static class User {
		public final int id;
		public volatile String nickname;
		public final List<JSONObject> thirdAccount = new CopyOnWriteArrayList<JSONObject>();

		public User(int id, String nickname) {
			this.id = id;
			this.nickname = nickname;
		}

		/** The UserInfo shape the app reads. */
		public JSONObject toJson() {
			JSONObject o = new JSONObject(true);
			o.put("id", id);
			o.put("nickname", nickname);
			o.put("thirdAccount", new ArrayList<JSONObject>(thirdAccount));
			return o;
		}
	}

	State() {
		JSONObject catalog = JSON.parseObject(read("/catalog.json"), Feature.OrderedField);
		menuTree = catalog.getJSONArray("menuTree");
		JSONArray list = catalog.getJSONArray("resources");
		for (int i = 0; i < list.size(); i++) {
			JSONObject r = list.getJSONObject(i);
			resources.put(r.getString("groupKey"), r);
		}
		JSONArray m = catalog.getJSONArray("matches");
		for (int i = 0; i < m.size(); i++) {
			matches.add(m.getJSONObject(i));
		}
		version = catalog.getJSONObject("version");
	}

	private static String read(String name) {
		try (InputStream in = State.class.getResourceAsStream(name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public long now() {
		Long c = clock;
		return c != null ? c : System.currentTimeMillis();
	}

	/** The user with this id, created (with this nickname) when the server does not know it. */
	public User user(int uid, String nickname) {
		User u = users.get(uid);
		if (u == null) {
			u = new User(uid, nickname);
			users.put(uid, u);
		}
		return u;
	}

	public Map<String, Long> follows(int uid) {
		return follows.computeIfAbsent(uid, k -> new ConcurrentHashMap<String, Long>());
	}

	public Map<String, JSONObject> history(int uid) {
		return history.computeIfAbsent(uid, k -> new ConcurrentHashMap<String, JSONObject>());
	}

	public Map<String, List<JSONObject>> played(int uid) {
		return played.computeIfAbsent(uid, k -> new ConcurrentHashMap<String, List<JSONObject>>());
	}
}
