/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend.
 */
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Accounts (UserApi): SMS codes, register, log in with a password or a code, reset and change
 * the password, the user's profile and settings.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store();

        b.route("/api/base/sendSms", req -> {
            String phone = req.need("user_phone", "请输入手机号");
            String type = req.str("type", "1");
            if (!phone.matches("1\\d{10}")) {
                throw ApiError.fail("手机号格式不正确");
            }
            if ("2".equals(type) && s.byPhone(phone) != null) {
                throw ApiError.fail("该手机号已注册");
            }
            if (("1".equals(type) || "3".equals(type)) && s.byPhone(phone) == null) {
                throw ApiError.fail("该手机号未注册");
            }
            String code = s.newSmsCode(phone, type);
            System.out.println("backend stand-in: SMS code for " + phone + " (type " + type + "): " + code);
            return Reply.ok(null, "验证码已发送");
        });

        b.route("/api/login/register", req -> {
            String phone = req.need("user_phone", "请输入手机号");
            String password = req.need("user_password", "请输入密码");
            if (s.byPhone(phone) != null) {
                throw ApiError.fail("该手机号已注册");
            }
            if (!s.useSmsCode(phone, "2", req.str("code"))) {
                throw ApiError.fail("验证码错误");
            }
            Account a = s.addAccount(phone, password);
            a.user_nickname = req.str("user_nickname");
            a.user_truename = req.str("user_truename");
            a.user_sex = req.integer("user_sex", 0);
            a.user_birthday = req.str("user_birthday");
            a.user_occupation = req.str("user_occupation");
            a.user_duties = req.str("user_duties");
            a.user_business = req.str("user_business");
            a.user_hobby = req.str("user_hobby");
            a.home_region_id = req.integer("home_region_id", 0);
            a.home_address = req.str("home_address");
            a.region_name = req.str("region_name");
            return Reply.ok(null, "注册成功");
        });

        b.route("/api/login/index", req -> {
            Account a = s.byPhone(req.need("user_phone", "请输入手机号"));
            if (a == null || !a.password.equals(req.str("user_password"))) {
                throw ApiError.fail("手机号或密码错误");
            }
            return Reply.ok(login(s, a), "登录成功");
        });

        b.route("/api/login/verifyLogin", req -> {
            String phone = req.need("user_phone", "请输入手机号");
            Account a = s.byPhone(phone);
            if (a == null) {
                throw ApiError.fail("该手机号未注册");
            }
            if (!s.useSmsCode(phone, "1", req.str("code"))) {
                throw ApiError.fail("验证码错误");
            }
            return Reply.ok(login(s, a), "登录成功");
        });

        b.route("/api/login/forgetPassword", req -> {
            String phone = req.need("user_phone", "请输入手机号");
            String password = req.need("user_password", "请输入密码");
            Account a = s.byPhone(phone);
            if (a == null) {
                throw ApiError.fail("该手机号未注册");
            }
            if (!s.useSmsCode(phone, "3", req.str("code"))) {
                throw ApiError.fail("验证码错误");
            }
            a.password = password;
            a.update_time = Store.now();
            return Reply.ok(null, "密码已重置");
        });

        b.route("/api/user/userInfo", req -> b.userInfo(req.login()));

        // the user's QR code (UserInfo.user_qrcode): {"user_id":n}, what the app's scanner reads
        b.routePrefix("/qrcode/", req -> {
            Account a = s.account(Util.toInt(req.path.substring("/qrcode/".length())));
            if (a == null) {
                return Reply.status(404);
            }
            return Reply.bytes(qrPng("{\"user_id\":" + a.user_id + "}"), "image/png");
        });

        b.route("/api/user/editUser", req -> {
            Account a = req.login();
            if (req.has("user_nickname")) {
                a.user_nickname = req.str("user_nickname");
            }
            if (req.has("user_sex")) {
                a.user_sex = req.integer("user_sex", a.user_sex);
            }
            if (req.fields().containsKey("user_sign")) {
                a.user_sign = req.str("user_sign");
            }
            if (req.has("user_portrait")) {
                a.user_portrait = req.str("user_portrait");
            }
            a.display_distance = req.integer("display_distance", a.display_distance);
            a.receive_voice_information = req.integer("receive_voice_information", a.receive_voice_information);
            a.dialing_through_personal_information_pages = req.integer(
                    "dialing_through_personal_information_pages", a.dialing_through_personal_information_pages);
            a.allow_others_to_see_my_state = req.integer("allow_others_to_see_my_state",
                    a.allow_others_to_see_my_state);
            a.update_time = Store.now();
            return Reply.ok(null, "修改成功");
        });

        b.route("/api/user/editPassword", req -> {
            Account a = req.login();
            if (!a.password.equals(req.str("old_password"))) {
                throw ApiError.fail("原密码错误");
            }
            String password = req.need("new_password", "请输入新密码");
            if (!password.equals(req.str("confirm_password"))) {
                throw ApiError.fail("两次输入的密码不一致");
            }
            a.password = password;
            a.update_time = Store.now();
            return Reply.ok(null, "修改成功");
        });
    }

    /** A QR code of text as a PNG image (zxing's encoder, drawn pixel by pixel). */
    private static byte[] qrPng(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The bean.Login answer: a new token. */
    private static Map<String, Object> login(Store s, Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_token", s.newToken(a));
        return m;
    }
}
