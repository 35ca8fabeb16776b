package unnamed;

/**
 * Layout resource ids. They are public static and not final, so assignable at runtime.
 */
public abstract class LayoutIds2 {
   public static int tela_servicos = 2131493022;

   public static int rodape = 2131492998;
}
