package com.obveren.radish.ui.pay.uppay;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 银联支付结果验签
 * Checks the SHA1withRSA signature of a UnionPay result against UnionPay's public key for the
 * mode ("00" production, "01" test). This build holds no UnionPay key, so no result verifies and
 * a payment is never taken as confirmed here.
 */
public class RSAUtil {
    /**
     * Base64 X.509 public keys issued by UnionPay; not part of this build.
     */
    private static final String PUBLIC_KEY_PRODUCTION = "";
    private static final String PUBLIC_KEY_TEST = "";

    public static boolean verify(String data, String sign, String mode) {
        String key = "00".equals(mode) ? PUBLIC_KEY_PRODUCTION : PUBLIC_KEY_TEST;
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(data) || TextUtils.isEmpty(sign)) {
            return false;
        }
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(publicKey);
            signature.update(data.getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
