package stub.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The H5 pages under /AppH5/ in their plainest form (other modules add the pages that drive native code) and the
 * images under /serverimages/: an uploaded image when there is one, else a generated one-colour placeholder.
 */
public class Pages {
    /** A page: its HTML body from the query and the caller's session. */
    public interface Page {
        String body(Map<String, String> query, Req session);
    }

    public final Map<String, Page> pages = new HashMap<>();
    public final Map<String, byte[]> images = new HashMap<>();

    Pages(Backend b) {
        b.get("/AppH5/", (path, query, session) -> {
            String name = path.replace(".html", "");
            Page p = pages.get(name);
            String body = p != null ? p.body(query, session) : "<p>" + title(name) + "</p>";
            return Backend.Answer.html(html(title(name), body));
        });
        b.get("/serverimages/", (path, query, session) -> {
            byte[] img = images.get(path);
            return new Backend.Answer("image/png", img != null ? img : placeholder(path));
        });
    }

    public static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String title(String name) {
        switch (name) {
            case "agreement": return "用户注册协议";
            case "protocol": return "授权协议";
            case "agree": return "用户协议";
            case "ResetRules": return "服务密码重置规则";
            case "problem": return "常见问题";
            case "opinion": return "意见反馈";
            case "param": return "卡片参数";
            case "privilege": return "卡片特权";
            case "electricalDetail": return "商品详情";
            case "caseDetail": return "案例详情";
            case "search": return "搜索";
            default: return name;
        }
    }

    /** A solid placeholder whose colour follows the path, so different images look different. */
    static byte[] placeholder(String path) {
        try {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
