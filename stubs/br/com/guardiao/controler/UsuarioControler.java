/*
 * Stand-in for the br.com.guardiao framework, which no registry serves: the controller of
 * Usuario, with only the look-up that this module calls.
 */
package br.com.guardiao.controler;

import br.com.guardiao.modelo.Usuario;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class UsuarioControler {

    @PersistenceContext
    private EntityManager em;

    /**
     * The Usuario whose documento is that text; getSingleResult throws when there is none.
     */
    public Usuario carregar(String documento) {
        return em.createQuery("SELECT u FROM Usuario u WHERE u.documento = :documento", Usuario.class).
                setParameter("documento", documento).
                getSingleResult();
    }
}
