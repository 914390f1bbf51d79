/*
 * Stand-in for the br.com.guardiao framework, which no registry serves: the base of the
 * controllers, with only the members that this module overrides.
 */
package br.com.guardiao.controler;

import java.sql.SQLException;

import javax.ejb.EJBException;
import javax.persistence.PersistenceException;

public abstract class ControlerGenerico<T, PK> {

    public abstract void salvarouAtualizar(T t) throws SQLException, PersistenceException, EJBException, Exception;

    public abstract void excluir(T t) throws SQLException, PersistenceException, EJBException, Exception;

    public abstract T carregar(PK pk) throws SQLException, PersistenceException, EJBException, Exception;

    public abstract T gerenciar(PK pk) throws SQLException, PersistenceException, EJBException, Exception;
}
