/*
 * Shared base for the tests. container() lazily creates a single embedded EJB container and keeps
 * it for the rest of the run. bean finds session beans by global JNDI name,
 * java:global/<module>/<simple class name>. salvar, area and usuario persist setup rows through
 * the Dados bean in the teste module, so each must be called after the container can start.
 */
package br.com.bralavia.teste;

import br.com.guardiao.enumerated.TipoAreaAdm;
import br.com.guardiao.modelo.AreaAdministrativa;
import br.com.guardiao.modelo.Orgao;
import br.com.guardiao.modelo.Usuario;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.NamingException;

/**
 * Boots the embedded EJB container once for all the tests, and looks its beans up as a caller
 * does.
 */
public abstract class Container {

    private static EJBContainer container;

    /**
     * Synchronized so that two first calls cannot each create a container.
     */
    protected static synchronized EJBContainer container() {
        if (container == null) {
            container = EJBContainer.createEJBContainer();
        }
        return container;
    }

    protected static <T> T bean(String modulo, Class<T> tipo) throws NamingException {
        // Builds the name from the simple class name. A bean deployed under another name fails
        // here with NamingException.
        return tipo.cast(container().getContext().lookup("java:global/" + modulo + "/" + tipo.getSimpleName()));
    }

    protected static <T> T bean(Class<T> tipo) throws NamingException {
        // The module named protocolo holds the controllers under test.
        return bean("protocolo", tipo);
    }

    protected static <T> T salvar(T t) throws NamingException {
        return bean("teste", Dados.class).salvar(t);
    }

    /**
     * tipo may be null; the tests pass null for plain areas.
     */
    protected static AreaAdministrativa area(Orgao orgao, TipoAreaAdm tipo) throws NamingException {
        AreaAdministrativa a = new AreaAdministrativa();
        a.setOrgao(orgao);
        a.setTipoAreaAdm(tipo);
        return salvar(a);
    }

    /**
     * documento is the text that ConverterTest expects the user converter to produce.
     */
    protected static Usuario usuario(String documento, AreaAdministrativa area) throws NamingException {
        Usuario u = new Usuario();
        u.setDocumento(documento);
        u.setAreaAdministrativa(area);
        return salvar(u);
    }
}
