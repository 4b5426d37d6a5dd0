/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * PublicApi (regions, system articles; the upload token is in Uploads). Seed: regions.json (a
 * province / city / district tree, Region keys), articles.json (article_id, article_title,
 * article_content).
 */
final class PublicRoutes {
    private PublicRoutes() {
    }

    static void register(Backend b) {
        List<Map<String, Object>> regions = Seed.list("regions");
        List<Map<String, Object>> articles = Seed.list("articles");

        b.route("/api/base/allRegion", req -> regions);

        b.route("/api/base/getRegion", req -> {
            int parent = req.integer("parent_id", 100000);
            List<Map<String, Object>> level = parent == 100000 || parent == 0 ? regions : children(regions, parent);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : level) {
                Map<String, Object> m = new LinkedHashMap<>(r);
                m.remove("children");
                out.add(m);
            }
            return out;
        });

        b.route("/api/base/sysArticle", req -> {
            int id = req.integer("article_id", 0);
            for (Map<String, Object> a : articles) {
                if (Util.toInt(a.get("article_id")) == id) {
                    return a;
                }
            }
            throw ApiError.fail("文章不存在");
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> children(List<Map<String, Object>> level, int parent) {
        if (level == null) {
            return new ArrayList<>();
        }
        for (Map<String, Object> r : level) {
            List<Map<String, Object>> kids = (List<Map<String, Object>>) r.get("children");
            if (Util.toInt(r.get("region_id")) == parent) {
                return kids == null ? new ArrayList<Map<String, Object>>() : kids;
            }
            List<Map<String, Object>> found = children(kids, parent);
            if (!found.isEmpty()) {
                return found;
            }
        }
        return new ArrayList<>();
    }
}
