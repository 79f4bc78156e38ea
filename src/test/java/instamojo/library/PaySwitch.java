package instamojo.library;

/** Test-only switch of the Instamojo stand-in: paid answers onSuccess, unpaid (the default) onFailure. */
public final class PaySwitch {
    private PaySwitch() {
    }

    public static void paid(boolean paid) {
        InstamojoPay.paid = paid;
    }
}
