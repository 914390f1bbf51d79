package br.com.bralavia.teste;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Test-only bean that writes the rows of the br.com.guardiao entities that a test needs.
 */
@Stateless
public class Dados {

    @PersistenceContext
    private EntityManager em;

    public <T> T salvar(T t) {
        em.persist(t);
        return t;
    }
}
