/*
 * Searches Protocolo records through the EntityManager inherited from DAO. Most methods run a
 * single JPQL query that combines some of the same filters: an inclusive date range on p.data, a
 * LIKE on numeroDocumento, a situacao, an orgao, and the area of the protocolo's usuario. The
 * suffix of each method name tells which filters apply. Separate methods list what a user
 * currently holds (p.local) by situation, and localizar fetches the one protocolo matching a full
 * identifying key. Only listar orders its results, so the other lists come back in whatever order
 * the database returns.
 */
package br.com.bralavia.dao;

import br.com.guardiao.dao.DAO;
import br.com.guardiao.modelo.AreaAdministrativa;
import br.com.guardiao.modelo.Orgao;
import br.com.guardiao.modelo.Sistema;
import br.com.guardiao.modelo.Usuario;
import br.com.bralavia.enumerated.SituacaoProtocolo;
import br.com.bralavia.modelo.Protocolo;
import br.com.bralavia.modelo.TipoDocumento;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.Query;

@Stateless
public class ProtocoloDao extends DAO<Protocolo> implements Serializable {

    /**
     * Construtor.
     */
    public ProtocoloDao() {
        super(Protocolo.class);
    }

    /**
     * Lists the protocolos the user holds that are still in progress. Concluido and Externo are
     * excluded with NOT IN over a bound list, so any other situation, including one added later to
     * SituacaoProtocolo, is included.
     */
    public List<Protocolo> listar(Usuario usuarioSelecionado) {
        List<SituacaoProtocolo> sits = new ArrayList<>();
        sits.add(SituacaoProtocolo.Concluido);
        sits.add(SituacaoProtocolo.Externo);

        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE p.local =:local"
                        + " AND p.situacao NOT IN (:sit)"
                        + " ORDER BY p.id").
                setParameter("sit", sits).
                setParameter("local", usuarioSelecionado).
                getResultList();
    }

    /**
     * BETWEEN includes both ends, so protocolos dated exactly dateIni or dataFim match. If dateIni
     * is after dataFim, nothing matches.
     */
    public List<Protocolo> listarData(Date dateIni, Date dataFim) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE p.data BETWEEN :dtIn and :dtFi ").
                setParameter("dtIn", dateIni).
                setParameter("dtFi", dataFim).
                getResultList();

    }

    /**
     * The area filter navigates p.usuario, which JPQL treats as an inner join. Protocolos without
     * a usuario therefore never appear in any ...Area query. Orgao and area must both match.
     */
    public List<Protocolo> listarDataOrgaoArea(Date dateIni, Date dataFim, Orgao orgao, AreaAdministrativa aa) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE p.data BETWEEN :dtIn and :dtFi"
                        + " AND p.orgao = :org AND p.usuario.areaAdministrativa = :aa").
                setParameter("dtIn", dateIni).
                setParameter("dtFi", dataFim).
                setParameter("org", orgao).
                setParameter("aa", aa).
                getResultList();

    }
    
     /**
      * Takes the inclusive date range of listarData and limits it to one orgao, whatever the
      * usuario's area.
      */
     public List<Protocolo> listarDataOrgao(Date dateIni, Date dataFim, Orgao orgao) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE p.data BETWEEN :dtIn and :dtFi"
                        + " AND p.orgao = :org ").
                setParameter("dtIn", dateIni).
                setParameter("dtFi", dataFim).
                setParameter("org", orgao).
                getResultList();

    }

     /**
      * Takes the inclusive date range and limits it to the usuario's area, with no orgao
      * condition. The inner join through p.usuario applies here too.
      */
     public List<Protocolo> listarDataArea(Date dateIni, Date dataFim, AreaAdministrativa aa) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE p.data BETWEEN :dtIn and :dtFi"
                        + " AND p.usuario.areaAdministrativa = :aa").
                setParameter("dtIn", dateIni).
                setParameter("dtFi", dataFim).
                setParameter("aa", aa).
                getResultList();

    }
     
      /**
       * numero is bound exactly as given, with no wildcards added, so the caller must supply any %
       * or _. "12" matches only a numeroDocumento of "12", while "%12%" matches any number
       * containing 12. The same holds for every method below that filters numero with LIKE.
       */
      public List<Protocolo> listarNumero(String numero) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE p.numeroDocumento LIKE :num ").
                setParameter("num", numero).
                getResultList();

    }
    /**
     * The LIKE pattern, orgao and usuario area must all hold. Named parameters are bound by name,
     * so the order of the setParameter calls does not matter.
     */
    public List<Protocolo> listarNumeroOrgaoArea(String numero, Orgao orgao, AreaAdministrativa aa) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE p.numeroDocumento LIKE :num AND p.orgao = :org"
                + " and p.usuario.areaAdministrativa = :aa").
                setParameter("num", numero).setParameter("org", orgao).setParameter("aa", aa).
                getResultList();

    }

    /**
     * Takes the caller-built numero pattern and limits it to one orgao, with no area condition.
     */
    public List<Protocolo> listarNumeroOrgao(String numero, Orgao orgao) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE p.numeroDocumento LIKE :num AND p.orgao = :org ").
                setParameter("num", numero).setParameter("org", orgao).
                getResultList();

    }

    /**
     * Takes the caller-built numero pattern and limits it to the usuario's area, which excludes
     * protocolos without a usuario.
     */
    public List<Protocolo> listarNumeroArea(String numero, AreaAdministrativa aa) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE p.numeroDocumento LIKE :num "
                        + " and p.usuario.areaAdministrativa = :aa").
                setParameter("num", numero).setParameter("aa", aa).
                getResultList();

    }

    /**
     * Exact situacao match across all users, orgaos and areas, with no date or number limit.
     */
    public List<Protocolo> listarSituacao(SituacaoProtocolo situacaoProtocolo) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE p.situacao = :sit ").
                setParameter("sit", situacaoProtocolo).
                getResultList();

    }

    /**
     * The situacao, orgao and usuario area must all match, and area goes through the inner join on
     * p.usuario.
     */
    public List<Protocolo> listarSituacaoOrgaoArea(SituacaoProtocolo situacaoProtocolo, Orgao orgao, AreaAdministrativa aa) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE p.situacao = :sit AND p.orgao = :org"
                        + " AND p.usuario.areaAdministrativa = :aa").
                setParameter("org", orgao).setParameter("aa", aa).setParameter("sit", situacaoProtocolo).
                getResultList();

    }

    /**
     * Limits the situacao to one orgao without regard to area, so protocolos lacking a usuario can
     * still appear.
     */
    public List<Protocolo> listarSituacaoOrgao(SituacaoProtocolo situacaoProtocolo, Orgao orgao) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE p.situacao = :sit AND p.orgao = :org ").
                setParameter("org", orgao).setParameter("sit", situacaoProtocolo).
                getResultList();

    }

    /**
     * Limits the situacao to the usuario's area. Protocolos without a usuario are dropped by the
     * join.
     */
    public List<Protocolo> listarSituacaoArea(SituacaoProtocolo situacaoProtocolo, AreaAdministrativa aa) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE p.situacao = :sit AND "
                        + " p.usuario.areaAdministrativa = :aa").
                setParameter("aa", aa).setParameter("sit", situacaoProtocolo).
                getResultList();

    }

    //data, numero e situacao
    public List<Protocolo> listarDataNumeroSituacao(Date dtIni, Date dtFim, String numero, SituacaoProtocolo situacaoProtocolo) {
        // Requires all three conditions: exact situacao, inclusive date range, and the caller's
        // LIKE pattern on numeroDocumento.
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.situacao = :sit AND p.data BETWEEN :dtIni AND :dtFim AND p.numeroDocumento LIKE :num ").
                setParameter("sit", situacaoProtocolo).
                setParameter("dtIni", dtIni).
                setParameter("dtFim", dtFim).
                setParameter("num", numero).
                getResultList();

    }

    /**
     * This is the narrowest search, applying situacao, date range, numero pattern, orgao and
     * usuario area together.
     */
    public List<Protocolo> listarDataNumeroSituacaoOrgaoArea(Date dtIni, Date dtFim, String numero, SituacaoProtocolo situacaoProtocolo, Orgao orgao, AreaAdministrativa aa) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.situacao = :sit AND p.data BETWEEN :dtIni AND :dtFim AND p.numeroDocumento LIKE :num "
                        + " AND p.orgao = :org AND p.usuario.areaAdministrativa = :aa ").
                setParameter("sit", situacaoProtocolo).
                setParameter("dtIni", dtIni).
                setParameter("dtFim", dtFim).
                setParameter("num", numero).
                setParameter("org", orgao).
                setParameter("aa", aa).
                getResultList();

    }

    /**
     * Applies the situacao, date range and numero pattern within one orgao, with no area
     * condition.
     */
    public List<Protocolo> listarDataNumeroSituacaoOrgao(Date dtIni, Date dtFim, String numero, SituacaoProtocolo situacaoProtocolo, Orgao orgao) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.situacao = :sit AND p.data BETWEEN :dtIni AND :dtFim"
                        + " AND p.numeroDocumento LIKE :num AND p.orgao = :org  ").
                setParameter("sit", situacaoProtocolo).
                setParameter("dtIni", dtIni).
                setParameter("dtFim", dtFim).
                setParameter("num", numero).
                setParameter("org", orgao).
                getResultList();

    }

    /**
     * Applies the situacao, date range and numero pattern within the usuario's area, through the
     * inner join on p.usuario.
     */
    public List<Protocolo> listarDataNumeroSituacaoArea(Date dtIni, Date dtFim, String numero, SituacaoProtocolo situacaoProtocolo, AreaAdministrativa aa) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.situacao = :sit AND p.data BETWEEN :dtIni AND :dtFim AND p.numeroDocumento LIKE :num AND p.usuario.areaAdministrativa = :aa  ").
                setParameter("sit", situacaoProtocolo).
                setParameter("dtIni", dtIni).
                setParameter("dtFim", dtFim).
                setParameter("num", numero).
                setParameter("aa", aa).
                getResultList();

    }

    // data, numero
    public List<Protocolo> listarDataNumero(Date dtIni, Date dtFim, String numero) {
        // Applies the numero pattern and inclusive date range, with no situacao, orgao or area
        // condition.
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.numeroDocumento LIKE :num AND p.data BETWEEN :dtIni AND :dtFim ").
                setParameter("num", numero).
                setParameter("dtIni", dtIni).
                setParameter("dtFim", dtFim).
                getResultList();

    }

    // data, numero Orgão Area
    public List<Protocolo> listarDataNumeroOrgaoArea(Date dtIni, Date dtFim, String numero, Orgao orgao, AreaAdministrativa aa) {
        // Applies the numero pattern and date range, and requires both the orgao and the usuario's
        // area to match.
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.numeroDocumento LIKE :num AND p.data BETWEEN :dtIni AND :dtFim AND p.orgao = :org AND p.usuario.areaAdministrativa = :aa ").
                setParameter("num", numero).
                setParameter("dtIni", dtIni).
                setParameter("dtFim", dtFim).
                setParameter("org", orgao).
                setParameter("aa", aa).
                getResultList();

    }

    // data, numero Orgão
    public List<Protocolo> listarDataNumeroOrgao(Date dtIni, Date dtFim, String numero, Orgao orgao) {
        // Applies the numero pattern and date range within one orgao. Protocolos with no usuario
        // are still eligible.
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.numeroDocumento LIKE :num AND p.data BETWEEN :dtIni AND :dtFim AND p.orgao = :org ").
                setParameter("num", numero).
                setParameter("dtIni", dtIni).
                setParameter("dtFim", dtFim).
                setParameter("org", orgao).
                getResultList();

    }

    // data, numero Area
    public List<Protocolo> listarDataNumeroArea(Date dtIni, Date dtFim, String numero, AreaAdministrativa aa) {
        // Applies the numero pattern and date range within the usuario's area only.
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.numeroDocumento LIKE :num AND p.data BETWEEN :dtIni AND :dtFim AND p.usuario.areaAdministrativa = :aa ").
                setParameter("num", numero).
                setParameter("dtIni", dtIni).
                setParameter("dtFim", dtFim).
                setParameter("aa", aa).
                getResultList();

    }

    //data,situacao 
    public List<Protocolo> listarDataSituacao(Date dtIni, Date dtFim, SituacaoProtocolo situacaoProtocolo) {
        // Exact situacao within the inclusive date range, for all orgaos and areas.
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.situacao = :sit AND p.data BETWEEN :dtIni AND :dtFim").
                setParameter("sit", situacaoProtocolo).
                setParameter("dtIni", dtIni).
                setParameter("dtFim", dtFim).
                getResultList();

    }

    /**
     * Applies the situacao and date range, and requires both the orgao and the usuario's area to
     * match.
     */
    public List<Protocolo> listarDataSituacaoOrgaoArea(Date dtIni, Date dtFim, SituacaoProtocolo situacaoProtocolo, Orgao orgao, AreaAdministrativa aa) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.situacao = :sit AND p.data BETWEEN :dtIni AND :dtFim AND p.orgao = :org AND p.usuario.areaAdministrativa = :aa").
                setParameter("sit", situacaoProtocolo).
                setParameter("dtIni", dtIni).
                setParameter("dtFim", dtFim).
                setParameter("org", orgao).
                setParameter("aa", aa).
                getResultList();

    }

    /**
     * Applies the situacao and date range within one orgao, with no area condition.
     */
    public List<Protocolo> listarDataSituacaoOrgao(Date dtIni, Date dtFim, SituacaoProtocolo situacaoProtocolo, Orgao orgao) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.situacao = :sit AND p.data BETWEEN :dtIni AND :dtFim AND p.orgao = :org ").
                setParameter("sit", situacaoProtocolo).
                setParameter("dtIni", dtIni).
                setParameter("dtFim", dtFim).
                setParameter("org", orgao).
                getResultList();

    }

    /**
     * Applies the situacao and date range within the usuario's area, which drops protocolos that
     * have no usuario.
     */
    public List<Protocolo> listarDataSituacaooArea(Date dtIni, Date dtFim, SituacaoProtocolo situacaoProtocolo, AreaAdministrativa aa) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.situacao = :sit AND p.data BETWEEN :dtIni AND :dtFim "
                        + " AND p.usuario.areaAdministrativa = :aa").
                setParameter("sit", situacaoProtocolo).
                setParameter("dtIni", dtIni).
                setParameter("dtFim", dtFim).
                setParameter("aa", aa).
                getResultList();

    }

    // listar numero, situacao
    public List<Protocolo> listarNumeroSituacao(String numero, SituacaoProtocolo situacaoProtocolo) {
        // Applies the caller's numero pattern and an exact situacao, with no date limit.
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.numeroDocumento LIKE :num AND p.situacao = :sit ").
                setParameter("num", numero).
                setParameter("sit", situacaoProtocolo).
                getResultList();

    }

    // listar numero, situacao Orgao Area
    public List<Protocolo> listarNumeroSituacaoOrgaoArea(String numero, SituacaoProtocolo situacaoProtocolo, Orgao orgao, AreaAdministrativa aa) {
        // Applies the numero pattern and situacao, and requires both the orgao and the usuario's
        // area to match.
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.numeroDocumento LIKE :num AND p.situacao = :sit AND p.orgao = :org AND p.usuario.areaAdministrativa = :aa").
                setParameter("num", numero).
                setParameter("sit", situacaoProtocolo).
                setParameter("org", orgao).
                setParameter("aa", aa).
                getResultList();

    }

    // listar numero, situacao Orgao
    public List<Protocolo> listarNumeroSituacaoOrgao(String numero, SituacaoProtocolo situacaoProtocolo, Orgao orgao) {
        // Applies the numero pattern and situacao within one orgao.
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.numeroDocumento LIKE :num AND p.situacao = :sit AND p.orgao = :org ").
                setParameter("num", numero).
                setParameter("sit", situacaoProtocolo).
                setParameter("org", orgao).
                getResultList();

    }

    // listar numero, situacao Area
    public List<Protocolo> listarNumeroSituacaoArea(String numero, SituacaoProtocolo situacaoProtocolo, AreaAdministrativa aa) {
        // Applies the numero pattern and situacao within the usuario's area.
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.numeroDocumento LIKE :num AND p.situacao = :sit AND  p.usuario.areaAdministrativa = :aa").
                setParameter("num", numero).
                setParameter("sit", situacaoProtocolo).
                setParameter("aa", aa).
                getResultList();

    }

    /**
     * Unlike the numero searches above, this one compares numeroDocumento with =, so % and _ in
     * numero are literal characters. An empty list means no protocolo of this tipo in this orgao
     * has exactly this number.
     */
    public List<Protocolo> listarNumeroTipoOrgao(String numero, TipoDocumento tipo, Orgao orgao) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p WHERE"
                        + " p.numeroDocumento = :num AND p.tipo = :tp AND p.orgao = :org ").
                setParameter("num", numero).
                setParameter("tp", tipo).
                setParameter("org", orgao).
                getResultList();

    }

    /**
     * Lists protocolos the user holds (p.local) that are Concluido. Externo ones are left out,
     * unlike the method below.
     */
    public List<Protocolo> listarProtocolosConcluidos(Usuario usuario) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p"
                        + " WHERE p.local =:usuario AND p.situacao =:sit").
                setParameter("usuario", usuario).
                setParameter("sit", SituacaoProtocolo.Concluido).
                getResultList();
    }

    /**
     * Lists protocolos the user holds that are in either of the two situations listar excludes,
     * Concluido or Externo.
     */
    public List<Protocolo> listarProtocolosConcluidosExterno(Usuario usuario) {
        List<SituacaoProtocolo> sps = new ArrayList<>();
        sps.add(SituacaoProtocolo.Concluido);
        sps.add(SituacaoProtocolo.Externo);
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p"
                        + " WHERE p.local =:usuario AND p.situacao in (:sps)").
                setParameter("usuario", usuario).
                setParameter("sps", sps).
                getResultList();
    }

    /**
     * listarProtocolosConcluidosExterno narrowed to numeros that end in numeroConsulta.
     */
    public List<Protocolo> listarProtocolosConcluidosExterno(Usuario usuario, String numeroConsulta) {
        // Only a leading "%" is added, which makes this a suffix match: "123" matches "123" and
        // "00123" but not "1234". A % or _ inside numeroConsulta still acts as a wildcard. A null
        // numeroConsulta becomes the pattern "%null" through string concatenation.
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p"
                        + " WHERE p.local =:usuario AND p.situacao in (:sps) AND p.numeroDocumento like :num").
                setParameter("num", "%" + numeroConsulta).
                setParameter("usuario", usuario).
                setParameter("sps", Arrays.asList(SituacaoProtocolo.Concluido, SituacaoProtocolo.Externo)).
                getResultList();
    }

    /**
     * Uses the same suffix match as the overload above, limited to Concluido protocolos the user
     * holds.
     */
    public List<Protocolo> listarProtocolosConcluidos(Usuario usuario, String numeroConsulta) {
        return (List<Protocolo>) getEm().
                createQuery("SELECT p FROM Protocolo p"
                        + " WHERE p.local =:usuario AND p.situacao =:sit AND p.numeroDocumento like :num").
                setParameter("num", "%" + numeroConsulta).
                setParameter("usuario", usuario).
                setParameter("sit", SituacaoProtocolo.Concluido).
                getResultList();
    }

    /**
     * Identifies a protocolo by orgao, numero, tipo, ano and sistema together, with numero
     * compared exactly.
     */
    public Protocolo localizar(Orgao orgao, String numero, TipoDocumento td, Integer ano, Sistema sistema) {
        Query q = getEm().
                createQuery("SELECT p FROM Protocolo p"
                        + " WHERE p.orgao =:orgao AND p.numeroDocumento =:numero AND p.tipo=:tipo AND p.ano =:ano AND p.sistema =:sistema");
        q.setParameter("orgao", orgao);
        q.setParameter("numero", numero);
        q.setParameter("tipo", td);
        q.setParameter("ano", ano);
        q.setParameter("sistema", sistema);
        // getSingleResult throws NoResultException when nothing matches and
        // NonUniqueResultException when several rows do. Callers must expect both.
        return (Protocolo) q.getSingleResult();
    }
}
