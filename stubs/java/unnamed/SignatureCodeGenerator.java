// Stand-in for the account-opening SDK's signature code generator, which no package served here
// provides; it is used only once CertificateManager (also a stand-in) accepts a licence, which it
// never does. It answers null: no code is available.
package unnamed;

final class SignatureCodeGenerator {

    static String generateCode(String random, String key) {
        return null;
    }
}
