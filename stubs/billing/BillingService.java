package billing;

/**
 * Stand-in for the store's billing service: purchases answer unpaid unless a test calls setPaidForTest.
 */
public final class BillingService {

    private static boolean paid;

    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public static boolean purchase(String productId) {
        return paid;
    }
}
