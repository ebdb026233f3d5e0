package common.network.signing;

import cn.renvorix.crmbutler.utils.ApiParams;

import java.util.Map;

/**
 * Signs request parameters the way the server checks them (ApiParams' signature).
 */
public class RequestSigner {

    /**
     * Puts the signature of params into params under "signature"; call it after the last put.
     */
    public static Map<String, String> sign(Map<String, String> params) {
        return ApiParams.addSignature(params);
    }
}
