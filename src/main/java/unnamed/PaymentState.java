/*
 * Plain mutable fields with no synchronization. Every screen and task of a payment reads and
 * writes the same instance, so a value from an earlier step stays until something overwrites it.
 */
package unnamed;

import java.util.ArrayList;

import br.com.lorvidor.lorvidor.objetos.DadosCnpj;
import br.com.lorvidor.lorvidor.objetos.DadosCpf;
import br.com.lorvidor.lorvidor.objetos.Garagem;
import br.com.lorvidor.lorvidor.objetos.Moeda;

/**
 * The state one payment flow shares between its screens and tasks, held once as AppState.session.
 * Ticket look-up data (ticketNumber ... recurrent), the payment inputs (requiresSecurityCode ...
 * transactionPrefix), the payment result (paid, receipt, message, paidTicketInfo) and the prepaid
 * card data (cardNumber ... rechargeAmount, garages). Amounts are in cents, dates in milliseconds.
 */
public class PaymentState {
    /**
     * On a fresh state cpfCnpj and transactionPrefix are never null; every other String here
     * starts as null.
     */
    public String ticketNumber, ticketInfo, valueText, imageLink, garage, cpfCnpj = "", transactionPrefix = "";
    public String receipt, message, errorText, paidTicketInfo, cardNumber, garageKey;
    public long entryDate, queryDate;
    /**
     * Cents, for example 1250 stands for 12.50.
     */
    public int fare, paidFare;
    public boolean requiresSecurityCode, cardAllowed, recurrent, paid;
    public DadosCpf cpfData;
    public DadosCnpj cnpjData;
    /**
     * The lists start empty rather than null, so they can be iterated before any data arrives.
     * rechargeAmount starts null.
     */
    public ArrayList<Moeda> rechargeValues = new ArrayList<>();
    public Moeda rechargeAmount;
    public ArrayList<Garagem> garages = new ArrayList<>();
    public Object extraInfo, extraData, extraValue;
}
